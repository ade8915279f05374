/*
 * Submits a follow-up record for an existing customer with operate code 203. The customer key,
 * feedback, date, user, query type and an integer status are sent. onSubmitFinished is called on
 * both outcomes, so the activity's submit state is reset whether the call succeeds or fails. On
 * success it also shows the message, posts the refresh event with code 201 and closes the
 * activity.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.request;

import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerFollowActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

public class CustomerFollowRequest extends AbsBaseAPIRequest<CustomerFollowActivity, String> {

    public CustomerFollowRequest(CustomerFollowActivity activity, String pkCustNo, String followFeed,
                                 String followDate, String fluser, String qrytype, int flwStatus) {
        super(activity, true, "提交中...");
        addParam("operate", 203);
        addParam("pkcustno", pkCustNo);
        addParam("followfeed", followFeed);
        addParam("followdate", followDate);
        addParam("fluser", fluser);
        addParam("qrytype", qrytype);
        // flwStatus is the only parameter passed as an int rather than a string.
        addParam("flwstatus", flwStatus);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }


    @Override
    public void onProgress(CustomerFollowActivity context, long totalSize, long progress) {

    }

    @Override
    public void onSuccess(CustomerFollowActivity context, int actionTag, String id, String mess, JSONObject jsonObject) {

        context.onSubmitFinished();
        ToastUtil2.showAppToast(mess);
        //通知刷新
        EventBusHelper.post(new EventMessage(201, "refresh"));
        //退出
        context.finish();
    }

    @Override
    public void onFailure(CustomerFollowActivity context, int actionTag, String id, String mess) {

        // The failure is reported before the submit state is reset, which is the reverse of the
        // order used on success.
        context.onRequestFailed();
        context.onSubmitFinished();
    }
}
