/*
 * Loads one customer's details by id through the shared business endpoint with operate 2 and hands
 * the result to AddCustomerNewActivity. A successful response splits two ways: non-null data goes
 * to showDetail and a null payload to onDetailEmpty, so the activity must handle a success that
 * carries no data. Failure calls onDetailFailed without the wrapper, so the server message is not
 * passed on.
 */
package com.renmetra.yzf.activity.index.customer.request;

import com.renmetra.yzf.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.yzf.activity.index.customer.dao.CustomerDetailModel;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.loopj.android.http.RequestParams;

public class CustomerDetailRequest extends ZeroCodeHandler<CustomerDetailModel> {

    AddCustomerNewActivity activity;

    String customerId;

    public CustomerDetailRequest(AddCustomerNewActivity activity, String customerId) {
        super(activity, true);
        this.activity = activity;
        this.customerId = customerId;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.BILL_BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Operate 2 with an id; the list, save and delete requests use 1, 3 and 4 on the same URL.
        params.put("operate", "2");
        params.put("id", customerId);
        return RequestParamsBuilder.withCommonParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<CustomerDetailModel> wrapper) {
        CustomerDetailModel data = wrapper.getData();
        if (data != null) {
            activity.showDetail(data);
        } else {
            activity.onDetailEmpty();
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<CustomerDetailModel> wrapper) {
        activity.onDetailFailed();
    }
}
