package com.renmetra.yzf.publicmodel.order;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.order.bean.LoanOrderBean;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void withNothingToPayTheUnfinishedOrdersRowOpensThePagedOrders() {
        backend.server.answer(ApiUrls.SPD_TOPAY_COUNT, "{\"code\":200,\"data\":{\"topay_count\":0}}");
        backend.server.answer(ApiUrls.SPD_SERVICE_ORDER_LIST, "{\"code\":200,\"data\":{\"hasNextPage\":true,\"list\":["
                + "{\"id\":\"7\",\"serviceFee\":\"300.00\",\"serviceOrderNo\":\"SO007\",\"merServiceName\":\"代理记账\",\"createTime\":\"2024-05-01\",\"orderStatus\":\"101\"}]}}");
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("mobile", "13800000000").commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_presional_user);
        Backend.await(() -> backend.server.lastRequest(ApiUrls.SPD_TOPAY_COUNT) != null
                && main.findViewById(R.id.unfinish_order).getVisibility() == View.GONE);
        main.findViewById(R.id.unfinish_order_lin).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), open.getComponent().getClassName());
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, open).setup().get();
        ListView list = activity.findViewById(R.id.list_order);
        Backend.await(() -> list.getAdapter().getCount() == 1);

        backend.server.answer(ApiUrls.SPD_SERVICE_ORDER_LIST, "{\"code\":200,\"data\":{\"hasNextPage\":false,\"list\":["
                + "{\"id\":\"8\",\"serviceFee\":\"99.00\",\"serviceOrderNo\":\"SO008\",\"merServiceName\":\"工商注册\",\"createTime\":\"2024-04-01\",\"orderStatus\":\"103\"}]}}");
        activity.onLoadMore(activity.findViewById(R.id.smartrefresh));
        Backend.await(() -> list.getAdapter().getCount() == 2);
        assertTrue(backend.server.lastRequest(ApiUrls.SPD_SERVICE_ORDER_LIST).body.contains("\"currentPage\":2"));

        TextView state = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_order_states);
        assertEquals("待支付", state.getText().toString());
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActicity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SO008", ((LoanOrderBean) detail.getSerializableExtra("orderdata")).getServiceOrderNo());
    }
}
