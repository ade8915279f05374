package com.renmetra.yzf.activity.mine.order;

import android.content.Intent;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.adapter.MineOrderAdapter;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void infoShowsTheOrderAndOpensItsProgress() {
        OrderBean order = new com.google.gson.Gson().fromJson("{\"id\":\"o7\",\"ordercode\":\"NO7\",\"corpname\":\"甲公司\","
                + "\"packagename\":\"代理记账\",\"totalprice\":\"300.00\",\"state\":\"2\",\"statename\":\"已完成\","
                + "\"progress\":[{\"content\":\"已受理\",\"time\":\"2024-05-02\"},{\"content\":\"已下单\",\"time\":\"2024-05-01\"}]}", OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.application, OrderInfoActivity.class).putExtra(MineOrderAdapter.EXTRA_ORDER, order);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        assertEquals("已完成", ((TextView) info.findViewById(R.id.yewu_state_tv)).getText().toString());
        assertEquals("NO7", ((TextView) info.findViewById(R.id.order_code_tv)).getText().toString());

        info.findViewById(R.id.btn2).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(OrderProgressActivity.class.getName(), next.getComponent().getClassName());
        OrderProgressActivity progress = Robolectric.buildActivity(OrderProgressActivity.class, next).setup().get();
        XRecyclerView steps = progress.findViewById(R.id.rv_order_progress);
        assertEquals(3, steps.getAdapter().getItemCount());
    }
}
