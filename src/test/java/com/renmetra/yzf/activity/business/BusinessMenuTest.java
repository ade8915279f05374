/*
 * Signs in as a business user with modellist set to two function names, then taps a cell by label
 * on the home grid and on the all-apps grid. Each tap is checked by the class of the activity it
 * starts. tap builds every cell fresh from the adapter and clicks the first one whose text_item
 * label matches.
 */
package com.renmetra.yzf.activity.business;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.server.ServerProgressActivity;
import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The function menus read from the assets: a home cell and an all-apps cell open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessMenuTest {

    @Rule
    public Backend backend = new Backend();

    private static void tap(GridView grid, String text) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView label = adapter.getView(i, null, grid).findViewById(R.id.text_item);
            // Cells without a text_item label are passed over.
            if (label != null && text.contentEquals(label.getText())) {
                // The matching cell is built a second time and clicked detached, so only a
                // listener set on the cell view by getView can react.
                adapter.getView(i, null, grid).performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void homeAndAllAppsCellsOpenTheirScreens() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "business").putString("modellist", "服务进度,余额表").commit();
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        // Clearing the setup's intents makes the next started activity the one from the home tap.
        shadowOf(main).clearNextStartedActivities();

        tap(main.findViewById(R.id.indexGridView), "服务进度");
        assertEquals(ServerProgressActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // AllModelActivity is built directly without an intent, and the 余额表 cell must open
        // YuEReportActivity.
        AllModelActivity all = Robolectric.buildActivity(AllModelActivity.class).setup().get();
        tap(all.findViewById(R.id.grid_tips_more), "余额表");
        assertEquals(YuEReportActivity.class.getName(),
                shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }
}
