/*
 * Requests a single count field for BossReportActivity and hands the outcome to its
 * onChargeDeptNumLoaded. A CODE_NONE result passes the "chargedept_num" string, which is empty
 * when the key is absent; another result code, an exception while reading the result, or an HTTP
 * failure passes null instead.
 */
package com.renmetra.yzf.activity.report.boss.request;

import com.renmetra.yzf.activity.report.boss.BossReportActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ChargeDeptLoader extends JsonResponseHandler {
    BossReportActivity activity;
    public ChargeDeptLoader(BossReportActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.LOGIN_DO;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Operation 209 is sent to the LOGIN_DO endpoint together with the company name from saved
        // preferences.
        params.put("operate", "209");
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);

        handleResponse(ResponseParser.parseDataResult(responseBody));
    }

    private void handleResponse(ApiResult result) {
        try {
            // Success is decided only by the result code; a successful reply without the field
            // still counts as success and yields an empty string, not null.
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                String chargeDeptNum = result.getData().optString("chargedept_num");
               activity.onChargeDeptNumLoaded(chargeDeptNum);
            } else {
               activity.onChargeDeptNumLoaded(null);
            }
        } catch (Exception e) {
            activity.onChargeDeptNumLoaded(null);
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Null tells the activity that no value was loaded, the same signal that a non-success
        // code produces.
        activity.onChargeDeptNumLoaded(null);
    }
}
