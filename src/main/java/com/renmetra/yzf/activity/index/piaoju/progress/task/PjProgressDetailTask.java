/*
 * Requests the history detail of one upload group and passes the result to the detail screen. The
 * request hooks send the company name from preferences and the group key, run through
 * RequestParamsBuilder.withCorpParams. A success hands the parsed model to showDetail, and a
 * failure shows the server message as the screen's empty message.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.task;

import com.renmetra.yzf.activity.index.piaoju.dao.PjProgressDetailModel;
import com.renmetra.yzf.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

public class PjProgressDetailTask extends ZeroCodeHandler<PjProgressDetailModel> {

    private String groupKey;

    private PjProgressDetailActivity activity;

    public PjProgressDetailTask(PjProgressDetailActivity activity, boolean showDialog, String groupKey) {
        super(activity, showDialog);
        this.activity = activity;
        this.groupKey = groupKey;
    }

    @Override
    public String getUrl() {
        return "https://api.bookkeeping.example" + ApiUrls.UPLOAD_IMAGE_HISTORY;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("cname", PrefsUtil.getCname());
        params.put("groupkey", groupKey);
        // What withCorpParams returns from these two entries is what this method returns as the
        // request parameters.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<PjProgressDetailModel> result) {
        // The data is passed on as received, so showDetail gets whatever the response holds, null
        // included.
        PjProgressDetailModel model = result.getData();
        activity.showDetail(model);
    }

    @Override
    public void handleFailure(ResponseWrapper<PjProgressDetailModel> result) {
        activity.showEmptyMessage(result.getMessage());
    }
}
