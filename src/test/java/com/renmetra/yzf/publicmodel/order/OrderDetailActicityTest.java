package com.renmetra.yzf.publicmodel.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.message.MessageCentreTest;
import com.renmetra.yzf.publicmodel.message.MessageDetailActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActicityTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void anOrderFromAMessageIsPaidWithAlipayAndShowsCompleted() {
        backend.server.answer(ApiUrls.SPD_SERVICE_ORDER_LIST, "{\"code\":200,\"data\":{\"hasNextPage\":false,\"list\":["
                + "{\"id\":\"7\",\"serviceFee\":\"300\",\"serviceOrderNo\":\"SO007\",\"merServiceName\":\"代理记账\",\"createTime\":\"2024-05-01\",\"orderStatus\":\"100\"}]}}");
        backend.server.answer(ApiUrls.WXPAY_CREATE_ORDER, "{\"code\":200,\"data\":{\"pay_type\":102,\"alipay_result\":\"order-info\"}}");
        backend.server.answer(ApiUrls.WXPAY_APP_CALLBACK, "{\"code\":200,\"data\":\"ok\"}");
        // The order reminder from the messages' list; its 查看订单 opens the order.
        MessageDetailActivity message = Robolectric.buildActivity(MessageDetailActivity.class, MessageCentreTest.tapMessage(backend, "QF",
                "{\"id\":3,\"isRead\":true,\"sysType\":\"QF\",\"typeCode\":\"QFF001\",\"typeName\":\"订单提醒\",\"extras\":{\"id\":\"7\"}}")).setup().get();
        message.findViewById(R.id.tv_message_detail_to_order).performClick();
        Intent open = shadowOf(message).getNextStartedActivity();
        assertEquals(OrderDetailActicity.class.getName(), open.getComponent().getClassName());
        OrderDetailActicity activity = Robolectric.buildActivity(OrderDetailActicity.class, open).setup().get();
        TextView state = activity.findViewById(R.id.tv_order_detail_state);
        Backend.await(() -> "待支付".equals(state.getText().toString()));
        assertTrue(backend.server.lastRequest(ApiUrls.SPD_SERVICE_ORDER_LIST).body.contains("\"id\":\"7\""));

        // Paying needs the agreement ticked first.
        activity.findViewById(R.id.tv_order_detail_pay).performClick();
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        // ButterKnife takes one click per frame.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.agreeXieyiImageBtn).performClick();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.tv_order_detail_pay).performClick();

        PayTask.setPaid(true);
        View dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.rb_ali_pay) != null) {
                dialog = shown.getWindow().getDecorView();
            }
        }
        dialog.findViewById(R.id.rb_ali_pay).performClick();
        dialog.findViewById(R.id.tv_pay).performClick();

        Backend.await(() -> backend.server.lastRequest(ApiUrls.WXPAY_APP_CALLBACK) != null
                && "已完成".equals(state.getText().toString()));
        assertTrue(backend.server.lastRequest(ApiUrls.WXPAY_CREATE_ORDER).body.contains("\"payType\":\"102\""));
        assertEquals(View.GONE, activity.findViewById(R.id.lin_order_detail_pay).getVisibility());
    }
}
