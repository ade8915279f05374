/*
 * Saves an industry picked on IndustrySearchActivity for the current company. It sends operate 206
 * with the company id from prefs and one key/value pair, where the value is the industry id. It
 * toasts the server message first. When the code equals CODE_NONE, it stores the industry name
 * locally under the same key and calls finishWithResult, so the caller receives result 10.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.list.request;

import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.IndustrySearchActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 选中一项
 *
 */

public class IndustrySelectRequest extends JsonResponseHandler {
    private IndustrySearchActivity activity;
    private String key;
    private String name;
    private String value;

    public IndustrySelectRequest(IndustrySearchActivity activity, String key, String name, String value) {
        super(activity);
        this.activity = activity;
        this.key = key;
        this.name = name;
        this.value = value;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "206");
        params.put("cid", PrefsUtil.getCorp());
        // The activity passes its key string and the industry id, so the id goes to the server
        // under that key.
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
            activity.showToast(resultObj.getMsg());

            if (ResultCode2.CODE_NONE.equals(resultObj.getCode())) {
                // The name, not the id, is stored under the same key, and only after the server
                // accepts the change.
                PrefsUtil.putDzfString(key, name);
                activity.finishWithResult();
            }
        } catch (Exception e) {
            // An exception is logged and swallowed, so the search screen stays open without a
            // result.
            e.printStackTrace();
        }
    }

}
