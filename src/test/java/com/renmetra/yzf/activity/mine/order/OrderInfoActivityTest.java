/*
 * Follows an order from the first tab of MineOrderActivity into OrderInfoActivity and on to
 * OrderProgressActivity. A single order, o7, is served with its state name, its code and two
 * progress entries. The detail shows the state name and the code, and its btn2 opens the progress
 * list.
 */
package com.renmetra.yzf.activity.mine.order;

import android.content.Intent;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aRowOfMyOrdersShowsTheOrderAndOpensItsProgress() {
        backend.server.answer("/app/busihandlesvlt!doBusiAction.action", "{\"rescode\":\"0\",\"resmsg\":[{\"id\":\"o7\",\"ordercode\":\"NO7\",\"corpname\":\"甲公司\","
                + "\"packagename\":\"代理记账\",\"totalprice\":\"300.00\",\"state\":\"2\",\"statename\":\"已完成\","
                + "\"progress\":[{\"content\":\"已受理\",\"time\":\"2024-05-02\"},{\"content\":\"已下单\",\"time\":\"2024-05-01\"}]}]}");
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class, Backend.tapAllAppsCell("我的订单")).setup().get();
        XRecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // One order plus the adapter's two extra items.
        Backend.await(() -> list.getAdapter().getItemCount() == 1 + 2);
        // container_to_detail is the part of the row that opens the detail.
        Backend.row(list, R.id.container_to_detail).findViewById(R.id.container_to_detail).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), intent.getComponent().getClassName());
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // The state shown comes from statename, not from the numeric state "2".
        assertEquals("已完成", ((TextView) info.findViewById(R.id.yewu_state_tv)).getText().toString());
        assertEquals("NO7", ((TextView) info.findViewById(R.id.order_code_tv)).getText().toString());

        info.findViewById(R.id.btn2).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(OrderProgressActivity.class.getName(), next.getComponent().getClassName());
        OrderProgressActivity progress = Robolectric.buildActivity(OrderProgressActivity.class, next).setup().get();
        XRecyclerView steps = progress.findViewById(R.id.rv_order_progress);
        // The served order's two progress entries show as three adapter items.
        assertEquals(3, steps.getAdapter().getItemCount());
    }
}
