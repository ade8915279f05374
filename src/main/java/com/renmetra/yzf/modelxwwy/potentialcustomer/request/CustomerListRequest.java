/*
 * Fetches potential customers for the list fragment with operate code 201, asking for 10 rows
 * filtered by the search text. One constructor sends an empty time and passes true to the base
 * request. The other takes a caller-supplied time and uses the base request's shorter constructor.
 * A non-null result goes to onDataLoaded, and a failure goes to onLoadFailed.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.request;

import com.renmetra.yzf.modelxwwy.potentialcustomer.model.CustomerItemModel;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomerListRequest extends AbsBaseAPIRequest<PotentialCustomerListFragment, ArrayList<CustomerItemModel>> {

    public CustomerListRequest(PotentialCustomerListFragment context, String searchText) {
        super(context, true);
        addParam("operate", 201);
        addParam("rows", 10);
        // An empty time is what tells this first form apart from the time-bearing constructor
        // below.
        addParam("time", "");
        addParam("cusname", searchText);
    }

    public CustomerListRequest(PotentialCustomerListFragment context, String time, String searchText) {
        // Uses the one-argument base constructor, so the boolean given in the other constructor is
        // not passed here.
        super(context);
        addParam("operate", 201);
        addParam("rows", 10);
        addParam("time", time);
        addParam("cusname", searchText);

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onProgress(PotentialCustomerListFragment context, long totalSize, long progress) {

    }

    @Override
    public void onSuccess(PotentialCustomerListFragment context, int actionTag, ArrayList<CustomerItemModel> flowList, String mess, JSONObject jsonObject) {

        // Only a null list is skipped, and silently; an empty list is still passed on to
        // onDataLoaded.
        if (flowList != null) context.onDataLoaded(flowList);
    }

    @Override
    public void onFailure(PotentialCustomerListFragment context, int actionTag, ArrayList<CustomerItemModel> flowList, String mess) {

        context.onLoadFailed();
    }
}
