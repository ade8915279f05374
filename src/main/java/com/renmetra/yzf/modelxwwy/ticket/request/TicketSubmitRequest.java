/*
 * Submits head and bodys for a corpk_id and, on success, closes the screen that sent them. Success
 * shows the response text as a toast, notifies the fragment, then finishes its activity. Failure
 * only shows the error text and leaves the screen open.
 */
package com.renmetra.yzf.modelxwwy.ticket.request;

import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketDetailContentFragment;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

/**
 * @ Description:  提交订单
 */
public class TicketSubmitRequest extends AbsBaseAPIRequest<TicketDetailContentFragment, String> {

    public TicketSubmitRequest(TicketDetailContentFragment fragment, String head, String bodys, String corpk_id) {
        super(fragment, true);
        addParam("operate", 1505);
        addParam("head", head);
        addParam("bodys", bodys);
        addParam("corpk_id", corpk_id);
    }

    @Override
    public void onSuccess(TicketDetailContentFragment fragment, int flag, String data, String responseStr, JSONObject responseObj) {
        ToastUtil2.showAppToast(responseStr);
        // The fragment is told of success before its activity is finished.
        fragment.onSubmitSuccess();
        fragment.getActivity().finish();
    }

    @Override
    public void onFailure(TicketDetailContentFragment fragment, int flag, String data, String errorMsgStr) {
        ToastUtil2.showAppToast(errorMsgStr);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onProgress(TicketDetailContentFragment fragment, long bytesWritten, long totalSize) {
    }
}
