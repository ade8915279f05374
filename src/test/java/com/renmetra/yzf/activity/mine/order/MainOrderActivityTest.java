/*
 * Opens MainOrderActivity from the 查看订单 cell and checks its title, then checks the order list in
 * the fragment held in fl_main_order, fed by one order from the orders action path.
 */
package com.renmetra.yzf.activity.mine.order;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainOrderActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void allOrdersAreListedUnderTheTitle() {
        backend.server.answer("/app/busihandlesvlt!doBusiAction.action",
                "{\"rescode\":\"0\",\"resmsg\":[{\"id\":\"o1\",\"corpname\":\"甲公司\",\"state\":\"2\"}]}");
        MainOrderActivity activity = Robolectric.buildActivity(MainOrderActivity.class, Backend.tapAllAppsCell("查看订单")).setup().get();
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        Fragment all = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_order);
        XRecyclerView list = all.getView().findViewById(R.id.recycler_view);
        // The adapter counts two items beyond the orders, so one order gives 1 + 2.
        Backend.await(() -> list.getAdapter().getItemCount() == 1 + 2);
        // The list's request carries an empty state parameter, matching the all-orders view.
        assertTrue(backend.server.lastRequest("/app/busihandlesvlt!doBusiAction.action").body.contains("state=&"));
    }
}
