package com.renmetra.yzf.modelfpcy.request;

import com.renmetra.yzf.constants.ApiUrls;
import com.renmetra.yzf.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;

/**
 * Request sent from the identify button on a history row: the invoice is recognised again, and
 * the history reloads to show its new status.
 */
public class InvoiceRecheckRequest extends AbsBaseAPIRequest {

    public InvoiceRecheckRequest(InvoiceHistoryActivity activity,String id) {
        super(activity);
        addParam("invoiceId", id);
    }
    @Override
    public String getUrl() {
        return ApiUrls.manualRecognitionUrl;
    }

    @Override
    public void onProgress(Object activity, long tag, long soFarBytes) {
    }

    @Override
    public void onFailure(Object activity, int tag, Object result, String message) {
        ((InvoiceHistoryActivity) activity).showToast(message);
    }

    @Override
    public void onSuccess(Object activity, int tag, Object result, String message, JSONObject jsondata) {
        ((InvoiceHistoryActivity) activity).onRecheckSent(message);
    }

}
