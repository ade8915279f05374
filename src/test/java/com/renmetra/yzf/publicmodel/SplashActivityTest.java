/*
 * Tests the launch routing of SplashActivity and the guide that follows it. Each test starts from
 * cleared login and dzf preferences, then sets only the flags it needs: isFirst4.0.0 for a first
 * launch, and islogin plus currclientrole for the signed-in role. nextScreen reads the intent the
 * activity started, or null. The first-launch paths are driven with idle(), while the later-launch
 * paths use idleFor, because their navigation runs only after looper time passes.
 */
package com.renmetra.yzf.publicmodel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void signedOutFirstLaunch() {
        // PrefsUtil keeps its preference objects across tests of one run.
        PrefsUtil.getLoginPrefs().edit().clear().commit();
        // Both preference files are cleared, so every test begins as a signed-out first launch
        // whatever an earlier test left behind.
        PrefsUtil.getDzfPrefs().edit().clear().commit();
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so a failing assertion reports null instead of
        // throwing a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchImportsTheRegionsAndOpensTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the first-launch work queued on the main looper, including the area import checked
        // below, before asserting.
        shadowOf(getMainLooper()).idle();

        assertEquals(ShowNewInfoActivity.class.getName(), nextScreen(splash));
        // Read with a default of true, so the check passes only if the splash explicitly wrote
        // false for this key.
        assertFalse(PrefsUtil.getLoginBoolean("isFirst4.0.0", true));
        SQLiteDatabase db = splash.openOrCreateDatabase("area.db", 0, null);
        Cursor provinces = db.rawQuery("SELECT name FROM ci_zone_address WHERE father_id=?", new String[]{"1"});
        // Counts the rows whose father_id is 1 in the imported ci_zone_address table; the expected
        // count pins the contents of the imported data.
        assertEquals(34, provinces.getCount());
        provinces.close();
    }

    @Test
    public void guideOpensTheLoginScreenFromItsLastPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ShowNewInfoActivity guide = Robolectric.buildActivity(ShowNewInfoActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View next = guide.findViewById(R.id.tonextBtn);
        ViewPager pager = guide.findViewById(R.id.newinfoViewPager);

        // Moves the pager to index 3, which the test treats as the guide's last page; the next
        // button is expected to be visible only once that page is reached.
        pager.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertEquals(LoginWithAccountActivity.class.getName(), nextScreen(guide));
    }

    @Test
    public void laterLaunchOpensLoginWhenSignedOutAndTheRoleScreenWhenSignedIn() {
        PrefsUtil.putLoginBoolean("isFirst4.0.0", false);
        SplashActivity signedOut = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor advances the main looper's clock by 1.5 seconds so that navigation the splash
        // posted with a delay runs; a plain idle() runs only tasks that are already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginWithAccountActivity.class.getName(), nextScreen(signedOut));

        // The preferences are changed between launches; each new SplashActivity reads them when it
        // is created, so the same test covers three routes.
        PrefsUtil.putLoginBoolean("islogin", true);
        PrefsUtil.putLoginString("currclientrole", "business");
        SplashActivity business = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(BusinessMainActivity.class.getName(), nextScreen(business));

        PrefsUtil.putLoginString("currclientrole", "personal");
        SplashActivity personal = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(PersonalMainActivity.class.getName(), nextScreen(personal));
    }

    @Test
    public void toLoginExtraGoesStraightToLogin() {
        PrefsUtil.putLoginBoolean("isFirst4.0.0", false);
        PrefsUtil.putLoginBoolean("islogin", true);
        // tologin=yes is expected to win over islogin=true.
        Intent intent = new Intent().putExtra("tologin", "yes");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();

        // No looper idling comes before this check, so the login screen must already have been
        // started while setup ran.
        assertEquals(LoginWithAccountActivity.class.getName(), nextScreen(splash));
    }
}
