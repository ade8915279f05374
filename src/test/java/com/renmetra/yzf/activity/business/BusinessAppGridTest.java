/*
 * Finds business home grid cells by label and clicks them: the 更多 cell must open AllModelActivity,
 * and a cell there must open the company list. With the active network cleared, a home cell must
 * open nothing. startHome signs in, builds the main screen and clears the intents from its setup,
 * so each test reads only the activities started by its own taps.
 */
package com.renmetra.yzf.activity.business;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business home's function grid, its "更多" cell and the all-apps page.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessAppGridTest {

    @Rule
    public Backend backend = new Backend();

    private BusinessMainActivity startHome() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "business").commit();
        BusinessMainActivity main = Robolectric.buildActivity(BusinessMainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Index of the cell whose label is text; the cells are built the way the grid builds them. */
    private static int cell(GridView grid, String text) {
        // Each cell is built fresh through getView with no view to reuse, so the search works
        // without the grid being laid out. Cells without a text_item label are skipped.
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView label = adapter.getView(i, null, grid).findViewById(R.id.text_item);
            if (label != null && text.contentEquals(label.getText())) {
                return i;
            }
        }
        // A missing label fails the test by name instead of returning an index.
        throw new AssertionError("no cell " + text);
    }

    private static void tap(GridView grid, String text) {
        // The click goes to a freshly built, detached cell view. It reaches only a listener that
        // getView sets on the cell itself, not the grid's item click listener.
        grid.getAdapter().getView(cell(grid, text), null, grid).performClick();
    }

    @Test
    public void theMoreCellOpensAllAppsWhoseCellsOpenTheirScreens() {
        BusinessMainActivity main = startHome();
        GridView home = main.findViewById(R.id.indexGridView);
        tap(home, "更多");
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(AllModelActivity.class.getName(), all.getComponent().getClassName());

        AllModelActivity allApps = Robolectric.buildActivity(AllModelActivity.class, all).setup().get();
        GridView grid = allApps.findViewById(R.id.grid_tips_more);
        tap(grid, "我的企业");
        assertEquals(MyComapnyListActivity.class.getName(),
                shadowOf(allApps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHomeCellTappedWithNoNetworkOpensNothing() {
        BusinessMainActivity main = startHome();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.application
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network to null makes the app see no connection, so the tap below
        // must start no activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        tap(main.findViewById(R.id.indexGridView), "我的企业");
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
