/*
 * Signs in through the login preferences, opens the user tab of the main screen and taps the row
 * with id user_smrz_lin, which must start SystemAccountManageActivity. That screen is then built
 * from the captured intent, and the test checks its title and list and taps one row. The
 * preferences are written inside the test body, after the Backend rule has cleared them for this
 * test.
 */
package com.renmetra.yzf.publicmodel.sysaccount;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 系统关联账号管理, opened from the 关联账号管理 row of the personal "mine" tab: the linked accounts
 * listed, and a tap on one answered with its position.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemAccountManageActivityTest {

    /**
     * Clears the login and app preferences before the body runs; afterwards it cancels requests
     * still under way and unregisters leftover event bus subscribers.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theLinkedAccountsAreListedAndATapIsAnswered() {
        // commit() writes synchronously, so the main screen built next already reads islogin as
        // true.
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("mobile", "13800000000").commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_presional_user);
        // Runs what the tab switch posted to the main looper before the row is looked up.
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.user_smrz_lin).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemAccountManageActivity.class.getName(), next.getComponent().getClassName());
        SystemAccountManageActivity screen = Robolectric.buildActivity(SystemAccountManageActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("系统关联账号管理", ((TextView) screen.findViewById(R.id.title_name_text)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.xRecyclerView);
        // Width and height 0 are unspecified measure specs; the phone-sized layout that follows
        // makes the list create its rows, so getChildAt has children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Three accounts and the footer; pull-to-refresh and load-more are off.
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 1 is the second account row, so the toast expected is its position, 1.
        list.getChildAt(1).performClick();
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }
}
