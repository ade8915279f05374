/*
 * Sends edits to an existing customer's details with operate code 201, the customer key and the
 * form fields. Success resets the submit state, shows the server message, posts the refresh event
 * with code 201 and closes the activity. Failure resets the submit state and then reports the
 * failure.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.request;

import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

public class CustomerSubmitRequest extends AbsBaseAPIRequest<CustomerInfoActivity, String> {

    public CustomerSubmitRequest(CustomerInfoActivity activity, String cusName, String cusMobile, String cusEmail, String
            cusRequire, String followDate, String pkCustNo) {
        super(activity, true, "提交中...");
        // The operate value matches the info and list requests, and what sets this call apart is
        // the extra form parameters.
        addParam("operate", 201);
        addParam("pkcustno", pkCustNo);
        addParam("cusname", cusName);
        addParam("cusmobile", cusMobile);
        addParam("cusemail", cusEmail);
        addParam("cusrequire", cusRequire);
        addParam("followdate", followDate);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }


    @Override
    public void onProgress(CustomerInfoActivity context, long totalSize, long progress) {

    }

    @Override
    public void onSuccess(CustomerInfoActivity context, int actionTag, String id, String mess, JSONObject jsonObject) {

        context.onSubmitFinished();
        ToastUtil2.showAppToast(mess);
        //通知刷新
        EventBusHelper.post(new EventMessage(201, "refresh"));
        //退出
        context.finish();
    }

    @Override
    public void onFailure(CustomerInfoActivity context, int actionTag, String id, String mess) {

        // The submit state is reset before the failure is reported, the opposite of the order in
        // the follow-up request.
        context.onSubmitFinished();
        context.onRequestFailed();
    }
}
