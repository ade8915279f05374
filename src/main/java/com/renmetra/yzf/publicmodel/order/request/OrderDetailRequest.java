/*
 * Posts the order id and stored token to the URL built from ApiUrls.WXPAY_APP_CALLBACK, then hands
 * event 1208 to the owning OrderDetailActicity whatever the outcome. The response is typed as a
 * plain String and is never read.
 */
package com.renmetra.yzf.publicmodel.order.request;

import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.order.OrderDetailActicity;
import com.renmetra.yzf.util.PrefsUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class OrderDetailRequest extends OkCodeHandler<String> {
    private OrderDetailActicity activity;
    private String orderId;

    public OrderDetailRequest(OrderDetailActicity activity, String orderId) {
        super(activity, true);
        this.activity = activity;
        this.orderId = orderId;

    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.WXPAY_APP_CALLBACK;
    }

    @Override
    public HttpEntity getEntity() {
        // If serialising the body fails, the error is printed and null is returned.
        StringEntity entity = null;
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("serviceOrderId", orderId);
            map.put("token", PrefsUtil.getToken());
            entity = new StringEntity(new Gson().toJson(map), "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return entity;
    }

    @Override
    public void handleSuccess(ResponseWrapper<String> responseWrapper) {
        // Success and failure send the same event, so the activity carries on the same way whether
        // or not the call worked.
        activity.onEvent(new EventMessage(1208));
    }

    @Override
    public void handleFailure(ResponseWrapper<String> responseWrapper) {
        activity.onEvent(new EventMessage(1208));
    }
}
