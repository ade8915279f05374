/*
 * Drives the first tab of MineOrderActivity. Orders load in pages from the orders action, a
 * load-more fetches the next page, and an OrderBean posted on the EventBus changes the row with
 * the same id. rows builds the order objects served for each page.
 */
package com.renmetra.yzf.activity.mine.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.fragment.AllOrderFragment;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineOrderActivityTest {

    /**
     * One path serves every order call, so the test moves to the next page by changing the answer
     * for this path.
     */
    private static final String ORDERS = "/app/busihandlesvlt!doBusiAction.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void ordersAreListedPagedAndMarkedByTheOrderEvent() throws Exception {
        backend.server.answer(ORDERS, "{\"rescode\":\"0\",\"resmsg\":[" + rows(0, 10) + "]}");
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class, Backend.tapAllAppsCell("我的订单")).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());

        AllOrderFragment all = (AllOrderFragment) activity.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView list = all.getView().findViewById(R.id.recycler_view);
        Backend.await(() -> list.getAdapter().getItemCount() == 10 + 2);
        // Pages count from 0; 10 orders plus the adapter's 2 extra items give 12.
        assertTrue(backend.server.lastRequest(ORDERS).body.contains("page=0"));

        backend.server.answer(ORDERS, "{\"rescode\":\"0\",\"resmsg\":[" + rows(10, 3) + "]}");
        // The next request asks for page 1 and gets o10 to o12, so the total becomes 13 + 2.
        Backend.loadMore(list);
        Backend.await(() -> list.getAdapter().getItemCount() == 13 + 2);
        assertTrue(backend.server.lastRequest(ORDERS).body.contains("page=1"));

        // an evaluated order comes back as an event: its row changes state
        OrderBean evaluated = new com.google.gson.Gson().fromJson("{\"id\":\"o11\"}", OrderBean.class);
        // Only the id is set on the event; the row with a matching id is the one expected to
        // change.
        EventBus.getDefault().post(evaluated);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound by hand so the row can be read without scrolling to it;
        // position 12 is o11, one past its order index 11 because one adapter item comes before
        // the orders.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(12));
        adapter.bindViewHolder(holder, 12);
        // After the event the row shows state 5 and its first action button is visible.
        assertEquals("5", ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btn_order_one).getVisibility());
    }

    private static String rows(int from, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            // A comma goes before every object but the first, so rows(10, 3) gives o10, o11 and
            // o12, and a count of 0 gives an empty string.
            if (sb.length() > 0) sb.append(',');
            sb.append("{\"id\":\"o").append(i).append("\",\"corpname\":\"公司").append(i)
                    .append("\",\"packagename\":\"代理记账\",\"totalprice\":\"300.00\",\"state\":\"1\"}");
        }
        return sb.toString();
    }
}
