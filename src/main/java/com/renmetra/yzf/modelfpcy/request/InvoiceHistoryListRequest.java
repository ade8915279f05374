/*
 * Loads one page of invoice history for InvoiceHistoryActivity from invoice/tiketAll.json and
 * turns the reply into calls on that screen.
 */
package com.renmetra.yzf.modelfpcy.request;

import com.renmetra.yzf.modelfpcy.model.InvoiceHistoryPage;
import com.renmetra.yzf.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;

//查询发票列表
public class InvoiceHistoryListRequest extends AbsBaseAPIRequest<InvoiceHistoryActivity, InvoiceHistoryPage> {

    /**
     * The page number goes out as a string parameter named pageNum; b is passed through to the
     * base request unchanged.
     */
    public InvoiceHistoryListRequest(InvoiceHistoryActivity activity, String pageNum, boolean b) {
        super(activity, b);
        addParam("pageNum", pageNum);
    }
    @Override
    public String getUrl() {
        return "invoice/tiketAll.json";
    }

    @Override
    public void onProgress(InvoiceHistoryActivity activity, long tag, long softBytes) {

    }

    @Override
    public void onFailure(InvoiceHistoryActivity activity, int tag, InvoiceHistoryPage result, String message) {
        // Loading is ended before the failure state is shown.
        activity.finishLoading();
        activity.onLoadFailed();
    }

    @Override
    public void onSuccess(InvoiceHistoryActivity activity, int tag, InvoiceHistoryPage result, String message, JSONObject jsondata) {
        // A null result shows nothing but still reaches finishLoading below, so loading ends even
        // on an empty reply.
        if (result!=null){
            activity.showInvoices(result.getInvoices());
        }
        activity.finishLoading();
    }
}
