/*
 * Saves a customer record through the shared business endpoint with operate 3, copying the id and
 * each form field from a CustomerDetailModel into the request. Success is judged from the raw
 * JSON: onSaveSuccess receives the id string found under data, and nothing happens when the JSON
 * or its data object is missing. Any failure shows the fixed toast 保存失败 instead of the server
 * message.
 */
package com.renmetra.yzf.activity.index.customer.request;

import com.renmetra.yzf.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.yzf.activity.index.customer.dao.CustomerDetailModel;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.loopj.android.http.RequestParams;

public class CustomerSaveRequest extends ZeroCodeHandler<String> {

    AddCustomerNewActivity activity;

    private CustomerDetailModel detail;

    public CustomerSaveRequest(AddCustomerNewActivity activity, CustomerDetailModel model) {
        super(activity, true);
        this.activity = activity;
        this.detail = model;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.BILL_BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "3");
        // detail must be non-null by the time getParams runs, since every field is read from it
        // here.
        params.put("id", detail.getId());
        params.put("qymc", detail.getQymc());
        params.put("khxz", Integer.valueOf(detail.getKhxz()));
        params.put("sh", detail.getSh());
        params.put("gsdz", detail.getGsdz());
        params.put("kpdh", detail.getKpdh());
        params.put("khh", detail.getKhh());
        params.put("khzh", detail.getKhzh());
        params.put("khxz", detail.getKhxz() + "");
        return RequestParamsBuilder.withCommonParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<String> wrapper) {
        // optJSONObject returns null instead of throwing when data is absent or not an object, so
        // the chain stops without calling the activity.
        if (wrapper.getJson() != null
                && wrapper.getJson().optJSONObject("data") != null
                && wrapper.getJson().optJSONObject("data").optString("id") != null) {
            activity.onSaveSuccess(wrapper.getJson().optJSONObject("data").optString("id"));
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<String> wrapper) {
        activity.showToast("保存失败");
    }
}
