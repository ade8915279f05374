/*
 * Saves a new potential customer by posting the form fields with operate code 204 to the shared
 * dealData action. On success it shows the server's message, posts a refresh event with code 201
 * and closes the activity. On failure it only calls the activity's onRequestFailed, and the server
 * message is not shown here.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.request;

import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerAddActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

public class CustomerAddRequest extends AbsBaseAPIRequest<CustomerAddActivity, String> {

    public CustomerAddRequest(CustomerAddActivity activity, String cusName, String cusMobile, String cusEmail, String
            cusRequire, String followDate, String flUser) {
        // The flag and the progress text are passed to the base request, while the form values
        // travel as named parameters.
        super(activity, true, "保存中...");

        // Every request here posts to the same URL, so this operate value is what selects the
        // server action.
        addParam("operate", 204);
        addParam("cusname", cusName);
        addParam("cusmobile", cusMobile);
        addParam("cusemail", cusEmail);
        addParam("cusrequire", cusRequire);
        addParam("followdate", followDate);
        addParam("fluser", flUser);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }


    @Override
    public void onProgress(CustomerAddActivity context, long totalSize, long progress) {

    }

    @Override
    public void onSuccess(CustomerAddActivity context, int actionTag, String id, String mess, JSONObject jsonObject) {

        // finish is called last, so the toast and the refresh event are issued while the activity
        // is still open.
        ToastUtil2.showAppToast(mess);
        //通知刷新
        EventBusHelper.post(new EventMessage(201, "refresh"));
        //退出
        context.finish();
    }

    @Override
    public void onFailure(CustomerAddActivity context, int actionTag, String id, String mess) {

        context.onRequestFailed();
    }

}
