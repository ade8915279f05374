/*
 * Builds the customer list query and returns the parsed list to the owning list fragment. Both
 * constructors send operate 109, the query type as `qrytype`, the search value as `ucode` and the
 * fragment's page size as `rows`. They differ only in the `time` value and in which base
 * constructor they call. Success hands the list to `onDataLoaded`, failure calls `onLoadFailed`,
 * and progress callbacks are ignored.
 */
package com.renmetra.yzf.modelxwwy.customermanage.request;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 客户名称的加载接口
 */

public class CustomerListRequest extends AbsBaseAPIRequest<AbsBaseRecyclerListFragment, ArrayList<CustomerData>> {

    public CustomerListRequest(AbsBaseRecyclerListFragment listener, String condition, int type) {
        // This form passes true and a loading message to the base request. The one-argument form
        // used by the other constructor passes neither.
        super(listener, true, "加载中...");
        addParam("operate", 109);
        addParam("qrytype", type);
        addParam("ucode", condition);//查询的值
        addParam("rows", listener.getPageSize());
        // This constructor always sends an empty `time`, while the other one sends the caller's
        // value.
        addParam("time", "");

    }

    public CustomerListRequest(AbsBaseRecyclerListFragment listener, String time, String condition, int type) {
        super(listener);
        addParam("operate", 109);
        addParam("qrytype", type);
        addParam("ucode", condition);//查询的值
        addParam("rows", listener.getPageSize());
        addParam("time", time);
    }


    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onProgress(AbsBaseRecyclerListFragment Listener, long total, long loaded) {

    }

    @Override
    public void onSuccess(AbsBaseRecyclerListFragment listener, int resultCode,
                                ArrayList<CustomerData> allCustomer, String resultMsg, JSONObject jsonObject) {

        // The list is passed on as received, and the result code and message are not checked here.
        listener.onDataLoaded(allCustomer);
    }

    @Override
    public void onFailure(AbsBaseRecyclerListFragment listener, int resultCode, ArrayList<CustomerData> allCcConfig, String resultMsg) {
        listener.onLoadFailed();
    }
}
