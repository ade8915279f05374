/*
 * Fetches one unsigned document by uuid and taxpayer name and hands the returned string to
 * OfficeDetailActicity.loadPdf. A failure produces no message or other action.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import com.renmetra.yzf.activity.personal.qcr.OfficeDetailActicity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.loopj.android.http.RequestParams;

public class OfficeDetailTask extends OkCodeHandler<String> {
    private AbsBaseActivity activity;
    private String uuid;
    private String taxpayerName;

    public OfficeDetailTask(AbsBaseActivity context,String uuid,String taxpayerName) {
        super(context, true);
        activity = context;
        this.uuid = uuid;
        this.taxpayerName = taxpayerName;
    }

    @Override
    public String getUrl() {
        return "https://appapi.company.example" + ApiUrls.WX_UNSIGNED_DOCUMENT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("nsrmc", taxpayerName);
        return params;
    }

    /**
     * The cast requires that this task was created from an OfficeDetailActicity.
     */
    @Override
    public void handleSuccess(ResponseWrapper<String> response) {
        ((OfficeDetailActicity) activity).loadPdf(response.getData());
    }

    /**
     * Left empty: on failure nothing is shown and loadPdf is not called.
     */
    @Override
    public void handleFailure(ResponseWrapper<String> response) {

    }
}
