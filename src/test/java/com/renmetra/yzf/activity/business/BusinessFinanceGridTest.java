/*
 * Checks the finance tab's grid under different permission values stored in the dzf preferences:
 * usergrade, baccount, isys and bdata. startFinance signs in, builds the main screen, clears its
 * startup intents and switches to the finance tab. The preference values must therefore be written
 * before it runs, except where a test changes them between taps. Each tap looks a cell up by
 * label, then either a started activity or a toast is checked.
 */
package com.renmetra.yzf.activity.business;

import android.support.design.widget.BottomNavigationView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.activity.report.boss.BossReportActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The finance tab: a report cell opens its report for a user who may see reports, and is refused
 * with a hint for one who may not; 上传票据 opens the bill upload for a user who may upload data
 * and is refused to one who may not; its last cell shows no label.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessFinanceGridTest {

    @Rule
    public Backend backend = new Backend();

    private static void tap(GridView grid, String text) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Unlike the other grid helpers, this one reads text_item from every cell without a
            // null check, so each cell up to the match must have that label.
            TextView label = adapter.getView(i, null, grid).findViewById(R.id.text_item);
            if (text.contentEquals(label.getText())) {
                adapter.getView(i, null, grid).performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    private BusinessMainActivity startFinance() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "business").commit();
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        ((BottomNavigationView) main.findViewById(R.id.navigation_business))
                .setSelectedItemId(R.id.navigation_business_finance);
        // Idling lets the tab switch finish so that finance_gridview is present before the tests
        // look it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aReportCellOpensItsReportForAnAdministrator() {
        // With usergrade 1, no baccount value is set, yet the report still opens.
        PrefsUtil.getDzfPrefs().edit().putString("usergrade", "1").commit();
        BusinessMainActivity main = startFinance();
        tap(main.findViewById(R.id.finance_gridview), "老板报表");
        assertEquals(BossReportActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastCellShowsNoLabel() {
        BusinessMainActivity main = startFinance();
        GridView grid = main.findViewById(R.id.finance_gridview);
        ListAdapter cells = grid.getAdapter();
        // The last cell is built at index getCount() - 1 and its label must be empty.
        TextView last = cells.getView(cells.getCount() - 1, null, grid).findViewById(R.id.text_item);
        assertEquals("", last.getText().toString());
    }

    @Test
    public void aUserWithoutReportRightsIsRefused() {
        // usergrade 0 together with baccount N must block the report: no activity starts and the
        // no-permission toast is shown.
        PrefsUtil.getDzfPrefs().edit().putString("usergrade", "0").putString("baccount", "N").commit();
        BusinessMainActivity main = startFinance();
        tap(main.findViewById(R.id.finance_gridview), "老板报表");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.no_see_report_permission_contact_admin_first_str)));
    }

    @Test
    public void theUploadCellOpensTheBillUploadOnlyForAUserWhoMayUploadData() {
        // With usergrade 0 and isys 1, bdata decides the upload. N refuses it and, below, Y alone
        // allows it, on the same screen without rebuilding it.
        PrefsUtil.getDzfPrefs().edit().putString("usergrade", "0").putString("isys", "1").putString("bdata", "N").commit();
        BusinessMainActivity main = startFinance();
        tap(main.findViewById(R.id.finance_gridview), "上传票据");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.no_upload_permission_contact_admin_str)));

        // Only bdata changes here; the second tap reads the new value from the same preferences.
        PrefsUtil.getDzfPrefs().edit().putString("bdata", "Y").commit();
        tap(main.findViewById(R.id.finance_gridview), "上传票据");
        assertEquals(EditPJNewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
