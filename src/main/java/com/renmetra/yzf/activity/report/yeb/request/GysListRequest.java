/*
 * Fetches the whole GYS balance report for one period in a single request, without paging, and
 * hands the parsed resmsg object to GYS_Fragment.setData. The period is fixed when the request is
 * created, while the paged tabs read theirs from the fragment. A non-success code shows the server
 * message in a toast and ends the fragment's loading state. A network failure only ends loading.
 */
package com.renmetra.yzf.activity.report.yeb.request;

import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.activity.report.yeb.dao.GysDataDao;
import com.renmetra.yzf.activity.report.yeb.fragment.GYS_Fragment;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class GysListRequest extends JsonResponseHandler {

    private GYS_Fragment fragment;
    /**
     * Sent unchanged as the period parameter; loading another period needs a new request.
     */
    private String period;

    public GysListRequest(GYS_Fragment fragment,String period) {
        super(fragment, true);
        this.fragment = fragment;
        this.period=period;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.REPORT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();

        params.put("operate", "102");
        params.put("period",period);
        params.put("fzlb", YuEReportActivity.Companion.getGys());
        params.put("cname", PrefsUtil.getCname());

        // No page or rows values are added, so the server is asked for the whole list at once.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult report = ResponseParser.parseDataResult(responseBody);
        handleResult(report);
    }

    private void handleResult(ApiResult report) {
        // On success this branch does not call finishLoading itself; it only passes the parsed
        // object to setData.
        if (report.getCode().equals(ResultCode2.CODE_NONE)) {
            JSONObject jb = report.getData().optJSONObject("resmsg");
            GysDataDao  bean= JsonUtil.fromJson(jb.toString(),GysDataDao.class);
            fragment.setData(bean);
        } else {
            ToastUtil2.showAppToast(report.getMsg());
            fragment.finishLoading();

        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        fragment.finishLoading();
    }
}
