/*
 * Posts a single company field change: operate 206, the company id from prefs, and one key/value
 * pair. The server message is toasted whatever the code. When the code equals CODE_NONE, the same
 * value is stored locally under the same key and the activity finishes. Unlike the industry
 * requests, one value serves both the server and the local store.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.request;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ModifyFieldRequest extends JsonResponseHandler {
    private SuperActivity activity;
    private String key;
    private String value;

    public ModifyFieldRequest(SuperActivity activity, String key, String value) {
        super(activity);
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "206");
        params.put("cid", PrefsUtil.getCorp());
        params.put(key, value);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult apiResult = ResponseParser.parseResult(responseBody);
        handleResponse(apiResult);
    }

    @Override
    public String getUrl() {
        return "https://service.example/app/usersvlt!doAction.action";
    }

    private void handleResponse(ApiResult resultObj) {
        try {
            // The toast comes before the code check, so rejections also show the server's message.
            activity.showToast(resultObj.getMsg());
            if (ResultCode2.CODE_NONE.equals(resultObj.getCode())) {
                // The value is written locally only after the server accepts it, so a rejected
                // change never reaches prefs.
                PrefsUtil.putDzfString(key, value);
                activity.finish();
            }
        } catch (Exception e) {
            // An exception is logged and swallowed, so the screen stays open and nothing is
            // stored.
            e.printStackTrace();
        }
    }

}
