/*
 * Requests one recognition result by ocr id and status, and sends the outcome back to the
 * FpcyDetailActivity that created it. A success with data calls showDetail, a success without data
 * does nothing, and a failure shows the response message through showError. The parameters are the
 * ocr id and the status, plus the shared company parameters added by RequestParamsBuilder.
 */
package com.renmetra.yzf.activity.index.fpcy.request;

import com.renmetra.yzf.activity.index.fpcy.dao.FpcyDetailModel;
import com.renmetra.yzf.activity.index.fpcy.detail.FpcyDetailActivity;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.loopj.android.http.RequestParams;

public class FpcyDetailRequest extends ZeroCodeHandler<FpcyDetailModel> {
    /**
     * The activity that receives the callbacks; it is held for the request's whole lifetime.
     */
    FpcyDetailActivity activity;
    private String ocrId;
    private int sbStatus;

    public FpcyDetailRequest(FpcyDetailActivity activity, String ocrId, int sbStatus) {
        super(activity, false);
        this.activity = activity;
        this.ocrId = ocrId;
        this.sbStatus = sbStatus;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.IMAGE_IDENTIFY_DETAIL;
    }

    @Override
    public RequestParams getParams() {
        RequestParams param = new RequestParams();
        param.put("ocrid", ocrId);
        // The status is sent as decimal text, e.g. 2 becomes "2".
        param.put("sb_status", String.valueOf(sbStatus));
        return RequestParamsBuilder.withCorpParams(param);
    }

    @Override
    public void handleSuccess(ResponseWrapper<FpcyDetailModel> response) {
        FpcyDetailModel details = response.getData();
        if (details != null) {
            activity.showDetail(details);
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<FpcyDetailModel> response) {
        activity.showError(response.getMessage());
    }
}
