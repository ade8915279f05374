/*
 * Deletes one customer by id through the shared business endpoint with operate 4 and reports back
 * to the CustomerListFragment that created the request. Success shows the server message and
 * refreshes the list with true. Failure only shows the message, so the list is left as it was.
 */
package com.renmetra.yzf.activity.index.customer.request;

import com.renmetra.yzf.activity.index.customer.fragment.CustomerListFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.loopj.android.http.RequestParams;

public class CustomerDeleteRequest extends ZeroCodeHandler<String> {

    CustomerListFragment fragment;

    String customerId;

    public CustomerDeleteRequest(CustomerListFragment fragment, String customerId) {
        // Every delete passes true to the ZeroCodeHandler constructor; the list request instead
        // lets its caller choose this flag.
        super(fragment, true);
        this.fragment = fragment;
        this.customerId = customerId;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.BILL_BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "4");
        params.put("id", customerId);
        return RequestParamsBuilder.withCommonParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<String> wrapper) {
        String msg = wrapper.getMessage();
        fragment.showToast(msg);
        fragment.refreshList(true);
    }

    @Override
    public void handleFailure(ResponseWrapper<String> wrapper) {
        String msg = wrapper.getMessage();
        fragment.showToast(msg);
    }
}
