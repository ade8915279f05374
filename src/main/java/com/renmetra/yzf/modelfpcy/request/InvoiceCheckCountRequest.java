/*
 * Asks the server for the user's invoice check counts on behalf of InvoiceMainActivity. A failure
 * shows the server's message as a toast, and a success fills the on-screen counters with the
 * parsed InvoiceCheckCount.
 */
package com.renmetra.yzf.modelfpcy.request;

import com.renmetra.yzf.constants.ApiUrls;
import com.renmetra.yzf.modelfpcy.model.InvoiceCheckCount;
import com.renmetra.yzf.modelfpcy.ui.InvoiceMainActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;

// 查验次数
public class InvoiceCheckCountRequest extends AbsBaseAPIRequest<InvoiceMainActivity, InvoiceCheckCount> {

    public InvoiceCheckCountRequest(InvoiceMainActivity activity) {
        super(activity);
    }

    @Override
    public String getUrl() {
        return ApiUrls.userQueryUrl;
    }

    @Override
    public void onProgress(InvoiceMainActivity activity, long tag, long soFarBytes) {
    }

    @Override
    public void onFailure(InvoiceMainActivity activity, int tag, InvoiceCheckCount result, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(InvoiceMainActivity activity, int tag, InvoiceCheckCount result, String message, JSONObject jsondata) {
        // A success that parsed no body changes nothing, so the counters keep their last values.
        if (result != null) {
            activity.showCheckCount(result);
        }
    }
}
