/*
 * Requests the report for the fragment's selected period and turns the response's zzsbg list into
 * parallel arrays of months and float values. It hands those arrays, with the sfyjx string, to the
 * fragment's chart. The base JsonResponseHandler runs first in both callbacks. After it, a result
 * code other than CODE_NONE, or a network failure, puts the fragment into its no-data state.
 */
package com.renmetra.yzf.activity.report.finance_analysis.request;

import com.renmetra.yzf.activity.report.finance_analysis.SFYJ_Fragment;
import com.renmetra.yzf.activity.report.finance_analysis.dao.SfyjDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SfyjResponseHandler extends JsonResponseHandler {

    private SFYJ_Fragment fragment;

    public SfyjResponseHandler(SFYJ_Fragment fragment, boolean showHintAfterWork) {
        super(fragment, showHintAfterWork);
        this.fragment = fragment;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.REPORT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "100");
        // selectedPeriod is read when the params are built, so the fragment's current selection
        // decides which year is requested.
        params.put("year", fragment.selectedPeriod);

        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Lets the base handler finish its shared work before the body is parsed.
        super.onSuccess(statusCode, headers, responseBody);

        ApiResult response = ResponseParser.parseDataResult(responseBody);
        handleResponse(response);
    }

    private void handleResponse(ApiResult response) {
        if (response.getCode().equals(ResultCode2.CODE_NONE)) {
            if (fragment != null) {
                JSONObject resmsgOj = response.getData().optJSONObject("resmsg");
                String sfyjx = resmsgOj.optString("sfyjx");
                JSONArray zzsbgArr = resmsgOj.optJSONArray("zzsbg");

                // The three arrays share zzsbg's index, so months[i], sfArr[i] and ljsfArr[i] all
                // describe entry i; three entries give three arrays of length three, filled in
                // order.
                String[] months = new String[zzsbgArr.length()];
                float[] sfArr = new float[zzsbgArr.length()];
                float[] ljsfArr = new float[zzsbgArr.length()];

                for (int i = 0; i < zzsbgArr.length(); i++) {
                    SfyjDao SfyjDao = JsonUtil.fromJson(zzsbgArr.optJSONObject(i).toString(), SfyjDao.class);

                    months[i] = SfyjDao.getMonth();
                    // sf and ljsf arrive as strings and are parsed for the chart, so "12.5"
                    // becomes 12.5f.
                    sfArr[i] = Float.parseFloat(SfyjDao.getSf());
                    ljsfArr[i] = Float.parseFloat(SfyjDao.getLjsf());
                }
                fragment.showChart(sfyjx, months, sfArr, ljsfArr);
            }
        } else {
            // Any other result code clears the chart and shows the server's message as a toast.
            fragment.showNoData();
            ToastUtil2.showAppToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        if (fragment != null) {
            fragment.showNoData();
        }
    }

}
