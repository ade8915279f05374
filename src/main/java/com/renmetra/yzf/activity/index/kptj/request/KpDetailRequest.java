/*
 * Loads one invoice application for KpDetailActivity and hands the result back to it. getParams
 * sends operate 6 with the activity's getKpId plus the corp parameters from RequestParamsBuilder.
 * onSuccess passes the reply's resmsg object to showDetail, or else shows the message and the
 * empty view, and onFailure calls onLoadFailed.
 */
package com.renmetra.yzf.activity.index.kptj.request;

import com.renmetra.yzf.activity.index.kptj.KpDetailActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * One invoice application with its buyer and goods lines (operate 6 of the bill action).
 */
public class KpDetailRequest extends JsonResponseHandler {
    private KpDetailActivity activity;

    public KpDetailRequest(KpDetailActivity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.BILL_BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "6");
        // getKpId is read when the parameters are built, so the id must be known before the
        // request is posted.
        params.put("id", activity.getKpId());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        // A CODE_NONE reply without a resmsg object is handled like an error code, with a toast
        // and the empty view.
        if (ResultCode2.CODE_NONE.equals(result.getCode()) && result.getData().optJSONObject("resmsg") != null) {
            activity.showDetail(result.getData().optJSONObject("resmsg"));
        } else {
            activity.showToast(result.getMsg());
            activity.showEmptyView();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        activity.onLoadFailed();
    }
}
