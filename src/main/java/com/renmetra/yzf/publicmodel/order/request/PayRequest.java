/*
 * Asks the server to create a payment for an order with payType 102. When the reply carries a
 * non-empty alipay_result, it passes that string to OrderDetailActicity.startAliPay. Null data
 * shows a retry toast, and a failed call shows the server's message.
 */
package com.renmetra.yzf.publicmodel.order.request;

import android.text.TextUtils;

import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.order.OrderDetailActicity;
import com.renmetra.yzf.publicmodel.order.bean.PayRequestModel;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class PayRequest extends OkCodeHandler<PayRequestModel> {
    private OrderDetailActicity activity;
    private String orderId;

    public PayRequest(OrderDetailActicity activity, String orderId) {
        super(activity, true);
        this.activity = activity;
        this.orderId = orderId;

    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.WXPAY_CREATE_ORDER;
    }

    @Override
    public HttpEntity getEntity() {
        // On a serialisation error the exception is printed and null is returned.
        StringEntity entity = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("serviceOrderId", orderId);
            // WxPayRequest posts to the same endpoint with payType 101, so this value is what
            // tells the two requests apart.
            map.put("payType", "102");
            map.put("token", PrefsUtil.getToken());
            entity = new StringEntity(new Gson().toJson(map), "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return entity;
    }

    @Override
    public void handleSuccess(ResponseWrapper<PayRequestModel> responseWrapper) {
        if (responseWrapper.getData() != null) {
            // If data is present but alipay_result is null or empty, nothing happens: no payment
            // starts and no toast appears.
            if (!TextUtils.isEmpty(responseWrapper.getData().getAlipay_result())) {
                activity.startAliPay(responseWrapper.getData().getAlipay_result());
            }
        } else {
            ToastUtil2.showAppToast("操作失败请重试!");
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<PayRequestModel> responseWrapper) {
        ToastUtil2.showAppToast(responseWrapper.getMessage());
    }
}
