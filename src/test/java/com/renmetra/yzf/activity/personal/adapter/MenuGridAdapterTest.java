/*
 * Checks the personal home's menu grid by tapping cells found by their visible title. tap() walks
 * the adapter, builds each cell view and clicks the first one whose text matches. It sleeps before
 * the click so the grid's fast-click guard does not drop consecutive taps. One test follows 我的企业
 * to its screen and 更多 to the service tab, then compares the tab's grid with the union of the
 * three asset menu lists. The other test answers the real-name check with data false and expects
 * the dialog with the upload button.
 */
package com.renmetra.yzf.activity.personal.adapter;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.activity.personal.fragment.PersonalServerFragment;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.menu.MenuStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal home's menu grid (assets/funHomeList.json): a cell opens its screen, the 全才人
 * cell first asks whether the user is verified, "更多" opens the service tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuGridAdapterTest {

    @Rule
    public Backend backend = new Backend();

    private PersonalMainActivity open() {
        // Only the login flag, account id and mobile are stored; unlike PersonalMainActivityTest,
        // no token or user name is set.
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("mobile", "13800000000").commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Taps the cell whose title is text. */
    private static void tap(PersonalMainActivity main, String text) {
        GridView grid = main.findViewById(R.id.indexGridView);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView builds a new cell on each call, so the clicked view is not the one on
            // screen; the click reaches whatever listener getView sets on it.
            android.view.View cell = adapter.getView(i, null, grid);
            if (text.equals(((TextView) cell.findViewById(R.id.text_item)).getText().toString())) {
                // MenuGridAdapter ignores a second tap within its fast-click interval.
                try {
                    // The sleep runs before every matched tap, including the first, so each tap
                    // costs about a second.
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the click still goes ahead.
                    Thread.currentThread().interrupt();
                }
                cell.performClick();
                return;
            }
        }
        // Fails with the missing title instead of quietly clicking nothing.
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void cellsOpenTheirScreensAndMoreOpensTheServiceTab() {
        PersonalMainActivity main = open();

        tap(main, "我的企业");
        assertEquals(MyComapnyListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main, "更多");
        shadowOf(getMainLooper()).idle();
        // After 更多, currentIndex is 1, the index the screen uses for the service tab.
        assertEquals(1, main.currentIndex);
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // The service fragment is looked up among all fragments and must be shown, not hidden.
            if (tab instanceof PersonalServerFragment) {
                assertFalse(tab.isHidden());
                GridView all = tab.getView().findViewById(R.id.personal_server_gridview);
                // The service tab shows every function of the three menu lists once.
                Set<String> functions = new HashSet<>();
                // Collected by mclass into a set, so a function that appears in more than one list
                // counts once.
                for (String list : new String[]{"funHomeList.json", "funEditList.json", "funOtherList.json"}) {
                    for (ModelItemDao cell : MenuStore.loadFunctionsFromAssets(list)) {
                        functions.add(cell.getMclass());
                    }
                }
                Set<String> shown = new HashSet<>();
                for (int i = 0; i < all.getAdapter().getCount(); i++) {
                    // add returns false on a repeat, so a class shown twice fails here; the set
                    // equality after the loop catches missing or extra classes.
                    assertTrue(shown.add(((ModelItemDao) all.getAdapter().getItem(i)).getMclass()));
                }
                assertEquals(functions, shown);
            }
        }
    }

    @Test
    public void theAllRoundedPersonCellAsksAnUnverifiedUserToVerify() {
        // With data false, the tap leads to the dialog holding the upload button instead of
        // opening a screen.
        backend.server.answer(ApiUrls.REALNAME_CHECK, "{\"code\":200,\"msg\":\"ok\",\"data\":false}");
        PersonalMainActivity main = open();

        tap(main, "全才人");

        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_qm) != null);
        // lastRequest is non-null only once the path has been called, so the tap must have sent
        // the check.
        assertTrue(backend.server.lastRequest(ApiUrls.REALNAME_CHECK) != null);
    }
}
