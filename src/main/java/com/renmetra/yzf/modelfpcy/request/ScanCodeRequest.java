/*
 * Sends a scanned code string as the drcode parameter to the quickMark endpoint and routes the
 * reply to ScanCodeActivity: the InvoiceDetail on success, or one of three failure handlers chosen
 * by tag.
 */
package com.renmetra.yzf.modelfpcy.request;

import com.renmetra.yzf.modelfpcy.model.InvoiceDetail;
import com.renmetra.yzf.modelfpcy.ui.ScanCodeActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;

// 扫码识别
public class ScanCodeRequest extends AbsBaseAPIRequest<ScanCodeActivity, InvoiceDetail> {

    public ScanCodeRequest(ScanCodeActivity activity, String drCode) {
        super(activity, true);
        addParam("drcode", drCode);
    }

    @Override
    public String getUrl() {
        return "/invoice/quickMark.json";
    }

    @Override
    public void onSuccess(ScanCodeActivity activity, int tag, InvoiceDetail result, String message, JSONObject jsondata) {
        // A null result gives no callback at all.
        if (result != null) {
            activity.showInvoiceDetail(result);
        }
    }

    @Override
    public void onFailure(ScanCodeActivity activity, int tag, InvoiceDetail result, String message) {
        // Tags 543 and 345 each have their own handler; every other tag falls to showScanError.
        if (tag == 543){
            activity.onFailureCode543(message);
        }else  if (tag == 345){
            activity.onFailureCode345(message);
        }else {
            activity.showScanError(message);
        }
    }

    @Override
    public void onProgress(ScanCodeActivity activity, long tag, long softBytes) {

    }
}
