package com.renmetra.yzf.modelfpcy.request;

import com.renmetra.yzf.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;

/**
 * Request sent from the identify button on a history row; its callbacks leave the activity
 * unchanged.
 */
public class InvoiceRecheckRequest extends AbsBaseAPIRequest {

    public InvoiceRecheckRequest(InvoiceHistoryActivity activity,String id) {
        super(activity);

    }
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void onProgress(Object activity, long tag, long soFarBytes) {
    }

    @Override
    public void onFailure(Object activity, int tag, Object result, String message) {
    }

    @Override
    public void onSuccess(Object activity, int tag, Object result, String message, JSONObject jsondata) {
    }

}
