/*
 * Posts one company field change with operate 206: the company id from prefs plus one key/value
 * pair, wrapped by RequestParamsBuilder.withCorpParams. On a response it parses the body and
 * toasts the server message first. When the code equals CODE_NONE, it stores the separate display
 * name locally under the same key and finishes the activity.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.list.request;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 单个条目更新（行业）
 */

public class IndustryFieldUpdateRequest extends JsonResponseHandler {
    private SuperActivity activity;
    private String key;
    private String name;
    private String value;

    public IndustryFieldUpdateRequest(SuperActivity activity, String key, String name, String value) {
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
        // The server receives value, while name is what gets saved locally on success. For
        // example, an id can be sent while its readable label is kept.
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

            // Only CODE_NONE counts as success, so a rejected update is neither stored nor closes
            // the screen.
            if (ResultCode2.CODE_NONE.equals(resultObj.getCode())) {
                PrefsUtil.putDzfString(key, name);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
