/*
 * Fetches a page of customers from the shared business endpoint with operate 1, sending the
 * fragment's page size, a date value and a name filter. The outcome goes back to
 * CustomerListFragment. On success, code 0 shows the returned list; any other code shows state 2
 * when the fragment is not on its first page and otherwise only ends loading. On failure, code 1
 * and every other code both call showState and differ only in state number and image.
 */
package com.renmetra.yzf.activity.index.customer.request;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.customer.dao.CustomerListModel;
import com.renmetra.yzf.activity.index.customer.fragment.CustomerListFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class CustomerListRequest extends ZeroCodeHandler<List<CustomerListModel>> {

    CustomerListFragment fragment;

    private long date;

    private String customerName;

    public CustomerListRequest(CustomerListFragment fragment, boolean isShowDialog, long date, String customerName) {
        super(fragment, isShowDialog);
        this.fragment = fragment;
        this.date = date;
        this.customerName = customerName;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.BILL_BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "1");
        params.put("rows", fragment.getPageSize() + "");
        params.put("l_date", date + "");
        params.put("khname", customerName);
        return RequestParamsBuilder.withCommonParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<List<CustomerListModel>> wrapper) {
        // isFirstPage is read when the response arrives, not when the request was made, so a page
        // change in between decides which branch runs.
        boolean isFirstPage = fragment.isFirstPage;
        if (wrapper.getCode() == 0) {
            fragment.showList(wrapper.getData());
        } else {
            if (!isFirstPage) {
                fragment.showState(2, R.mipmap.worklog_no_, wrapper.getMessage());
            } else {
                fragment.onLoadEnd();
            }
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<List<CustomerListModel>> wrapper) {
        if (wrapper.getCode() == 1) {
            fragment.showState(2, R.mipmap.worklog_no_, wrapper.getMessage());
        } else {
            fragment.showState(4, R.drawable.ic_error_page, wrapper.getMessage());
        }
    }
}
