/*
 * Tests the two main screens through Robolectric, with a Backend rule providing the server. signIn
 * writes the login preferences the screens read, and it must run before the activity is built.
 * assertTabs then drives the bottom navigation and checks which fragment is visible. The business
 * case also checks that the news list request carries the type id from the stubbed type list
 * answer. The signed-out case expects a redirect to the login screen.
 */
package com.renmetra.yzf.activity;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.yzf.activity.business.fragment.BusinessUserFragment;
import com.renmetra.yzf.activity.business.fragment.BusinessfinanceFragment;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.yzf.activity.personal.fragment.PersonalServerFragment;
import com.renmetra.yzf.activity.personal.fragment.PersonalUserFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The role string is stored as currclientrole and is the only value that differs between the
     * business and personal tests.
     */
    private void signIn(String role) {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("user_name", "张三").putString("mobile", "13800000000")
                .putString("currclientrole", role).commit();
    }

    /**
     * Selects each tab in turn and checks that only its fragment shows.
     */
    private static void assertTabs(FragmentActivity main, int navigationId, int[] items, Class<?>[] tabs) {
        // items and tabs are parallel arrays: selecting items[i] must leave a visible fragment of
        // class tabs[i] only. For example, with three tabs, selecting the second one expects only
        // the second fragment class to be found not hidden.
        BottomNavigationView navigation = main.findViewById(navigationId);
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // Idling lets the fragment transaction started by the selection run before the
            // fragments are inspected.
            shadowOf(getMainLooper()).idle();
            for (int j = 0; j < tabs.length; j++) {
                Fragment shown = null;
                // A fragment counts as shown if any instance of the class is attached and not
                // hidden, so hidden instances kept by the fragment manager do not count.
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment.getClass() == tabs[j] && !fragment.isHidden()) {
                        shown = fragment;
                    }
                }
                // The message names the fragment class, and the expected flag is true only on the
                // diagonal where i equals j.
                assertEquals(tabs[j].getSimpleName(), i == j, shown != null);
            }
        }
    }

    @Test
    public void businessMainScreenLoadsTheHomeTabAndSwitchesBetweenItsThreeTabs() {
        // The stub answers with one news type whose id is 9. The assertion below then shows the
        // news list request was built from that answer.
        backend.server.answer(ApiUrls.NEWS_TYPE_LIST, "{\"success\":true,\"rows\":[{\"id\":\"9\",\"name\":\"财税政策\"}]}");
        signIn("business");
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();

        Backend.await(() -> backend.server.lastRequest(ApiUrls.NEWS_LIST) != null);
        assertTrue(backend.server.lastRequest(ApiUrls.NEWS_LIST).query.contains("id=9"));
        // Building the screen must leave the stored role as business.
        assertEquals("business", PrefsUtil.getLoginString("currclientrole", ""));
        assertTabs(main, R.id.navigation_business,
                new int[]{R.id.navigation_business_home, R.id.navigation_business_finance, R.id.navigation_business_user},
                new Class<?>[]{BusinessHomeFragment.class, BusinessfinanceFragment.class, BusinessUserFragment.class});
    }

    @Test
    public void personalMainScreenShowsTheUserAndSwitchesBetweenItsThreeTabs() {
        signIn("personal");
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertTabs(main, R.id.navigation,
                new int[]{R.id.navigation_presional_home, R.id.navigation_presional_server, R.id.navigation_presional_user},
                new Class<?>[]{PersonalHomeFragment.class, PersonalServerFragment.class, PersonalUserFragment.class});
        TextView name = main.findViewById(R.id.userNameTv);
        assertEquals("张三", name.getText().toString());
    }

    @Test
    public void mainScreenOpensTheLoginScreenWhenSignedOut() {
        // No sign-in is written here, so the screen should start the login screen, finish itself,
        // and leave isLogin false.
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();

        assertEquals(LoginWithAccountActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(PrefsUtil.isLogin());
    }
}
