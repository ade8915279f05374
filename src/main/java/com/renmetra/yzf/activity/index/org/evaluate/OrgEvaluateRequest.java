package com.renmetra.yzf.activity.index.org.evaluate;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Sends an evaluation of the company's accounting firm (USER_ACTION operate 63, beside the firm
 * list 62 and binding 61). The screen gives the scores, the comment and the firm it was opened
 * for; without one the firm is the stored pk_svorg. The server message is shown, and a saved
 * evaluation closes the screen.
 */
public class OrgEvaluateRequest extends JsonResponseHandler {
    private SuperActivity activity;
    private RequestParams params;

    public OrgEvaluateRequest(SuperActivity activity, RequestParams params) {
        super(activity, true);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.USER_ACTION;
    }

    @Override
    public RequestParams getParams() {
        params.put("operate", "63");
        if (!params.has("pk_svorg")) {
            params.put("pk_svorg", PrefsUtil.getDzfString("pk_svorg", ""));
        }
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        activity.showToast(result.getMsg());
        if (ResultCode2.CODE_NONE.equals(result.getCode())) {
            activity.finish();
        }
    }
}
