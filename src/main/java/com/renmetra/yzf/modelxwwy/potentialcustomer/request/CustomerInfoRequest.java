/*
 * Loads one potential customer's details with operate code 201 and that customer's key. The result
 * arrives as a list of CustomerInfoModel, and only its first element is shown. A failure calls the
 * activity's onLoadFailed.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.request;

import com.renmetra.yzf.modelxwwy.potentialcustomer.model.CustomerInfoModel;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomerInfoRequest extends AbsBaseAPIRequest<CustomerInfoActivity, ArrayList<CustomerInfoModel>> {

    public CustomerInfoRequest(CustomerInfoActivity activity, String pkCustNo) {
        // Unlike the save requests, no progress text is passed here.
        super(activity, true);
        addParam("operate", 201);
        addParam("pkcustno", pkCustNo);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }


    @Override
    public void onProgress(CustomerInfoActivity context, long totalSize, long progress) {

    }

    @Override
    public void onSuccess(CustomerInfoActivity context, int actionTag, ArrayList<CustomerInfoModel> customerInfoModels, String mess, JSONObject jsonObject) {

        // A null or empty result calls neither showCustomerInfo nor onLoadFailed, so the screen
        // keeps whatever it showed before.
        if (customerInfoModels != null && customerInfoModels.size() != 0)
            context.showCustomerInfo(customerInfoModels.get(0));
    }

    @Override
    public void onFailure(CustomerInfoActivity context, int actionTag, ArrayList<CustomerInfoModel> customerInfoModels, String mess) {

        context.onLoadFailed();
    }
}
