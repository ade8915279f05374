/*
 * Creates a payment for an order through the same endpoint as PayRequest, but with payType 101. It
 * hands the whole WXPayRequestModel to OrderDetailActicity.startWechatPay. Any non-null data
 * starts payment without checking its fields, while null data or a failed call shows a toast.
 */
package com.renmetra.yzf.publicmodel.order.request;

import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.order.OrderDetailActicity;
import com.renmetra.yzf.publicmodel.order.bean.WXPayRequestModel;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class WxPayRequest extends OkCodeHandler<WXPayRequestModel> {
    private OrderDetailActicity activity;
    private String orderId;

    public WxPayRequest(OrderDetailActicity activity, String orderId) {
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
        // If building the body fails, null is returned after printing the error.
        StringEntity entity = null;
        try {
            // Every value is a String, so the JSON carries payType as "101" rather than as a
            // number.
            HashMap<String, String> map = new HashMap<>();
            map.put("serviceOrderId", orderId);
            map.put("payType", "101");
            map.put("token", PrefsUtil.getToken());
            entity = new StringEntity(new Gson().toJson(map), "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return entity;
    }

    @Override
    public void handleSuccess(ResponseWrapper<WXPayRequestModel> responseWrapper) {
        if (responseWrapper.getData() != null) {
            // The model is passed on whole, and its fields are not checked here.
            activity.startWechatPay(responseWrapper.getData());
        } else {
            ToastUtil2.showAppToast("操作失败请重试!");
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<WXPayRequestModel> responseWrapper) {
        // The toast text comes straight from the server response.
        ToastUtil2.showAppToast(responseWrapper.getMessage());
    }
}
