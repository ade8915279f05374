/*
 * Fetches the monthly report for a MonthReportFragments instance and turns the JSON reply into the
 * two shapes its showReport expects. getParams reads the fragment's period together with the saved
 * company name, and the HTTP callbacks lead to either showReport or showError on that same
 * fragment. The first element of the "resmsg" array supplies the header strings; each later
 * element is an array of item objects converted to XmDao and collected into one group per element.
 */
package com.renmetra.yzf.activity.report.boss.month.request;

import com.renmetra.yzf.activity.report.boss.month.MonthReportFragments;
import com.renmetra.yzf.dao.XmDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MonthReportRequest extends JsonResponseHandler {
    /**
     * Receives every callback and supplies the period parameter.
     */
    MonthReportFragments fragment;

    public MonthReportRequest(MonthReportFragments fragment, boolean showloading) {
        super(fragment, showloading);
        this.fragment = fragment;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.REPORT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The operation code, company name and period are put here, and the object is then passed
        // through RequestParamsBuilder.withCorpParams, whose return value is what gets sent.
        params.put("operate", "1");
        params.put("cname", PrefsUtil.getCname());
        params.put("period", fragment.period);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The base handler's onSuccess runs first; only then is the body parsed and dispatched.
        super.onSuccess(statusCode, headers, responseBody);

        handleResult(ResponseParser.parseDataResult(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // An HTTP failure shows the error state without a toast, unlike a non-success result code.
        fragment.showError();
    }

    private void handleResult(ApiResult result) {
        try {
            // Only ResultCode2.CODE_NONE counts as success. Any other code shows the error state
            // plus a toast carrying the server message, or a fixed fallback text when that message
            // is empty.
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                JSONArray response = result.getData().optJSONArray("resmsg");
                JSONObject object = response.optJSONObject(0);
                /**
                 * ************************************报表基本数据***********************************************************************************************************************************************************************************************************
                 */
                Map<String, String> info = new HashMap<>();
                // optString yields an empty string for an absent key, so a missing field shows as
                // blank text; for the four flag keys it makes the fragment pick the non-"1" color.
                String kjpzStr = object.optString("kjpz");
                info.put("kjpz", kjpzStr);

                String scdjStr = object.optString("scdj");
                info.put("scdj", scdjStr);

                String djpzStr = object.optString("djpz");
                info.put("djpz", djpzStr);

                String spztStr = object.optString("spzt");
                info.put("spzt", spztStr);

                String csztStr = object.optString("cszt");
                info.put("cszt", csztStr);

                String qkztStr = object.optString("qkzt");
                info.put("qkzt", qkztStr);

                String pzjjStr = object.optString("pzjj");
                info.put("pzjj", pzjjStr);

                String spztnumStr = object.optString("spztnum");
                info.put("spztnum", spztnumStr);

                String csztnumStr = object.optString("csztnum");
                info.put("csztnum", csztnumStr);

                String qkztnumStr = object.optString("qkztnum");
                info.put("qkztnum", qkztnumStr);

                String pzjjnumStr = object.optString("pzjjnum");
                info.put("pzjjnum", pzjjnumStr);

                /**
                 * ************************************附加报表***********************************************************************************************************************************************************************************************************
                 */
                List<List<XmDao>> filedsgroup = new ArrayList<>();
                // Starts at 1 because element 0 is the header object, so JSON element i becomes
                // group i - 1; a resmsg of eight elements gives the seven groups the fragment
                // reads. A group that is missing or is not an array raises an exception that ends
                // in the catch block.
                for (int i = 1; i < response.length(); i++) {
                    JSONArray group = response.optJSONArray(i);
                    List<XmDao> fileds = new ArrayList<>();
                    for (int i1 = 0; i1 < group.length(); i1++) {
                        // Each object is serialized back to a string and parsed by JsonUtil into
                        // an XmDao, keeping the items in response order.
                        XmDao xm = JsonUtil.fromJson(group.optJSONObject(i1).toString(), XmDao.class);
                        fileds.add(xm);
                    }
                    filedsgroup.add(fileds);
                }
                fragment.showReport(info, filedsgroup);
            } else {
                fragment.showError();
                String msg = result.getMsg();
                if (msg.equals("")) {
                    msg = "暂无月报信息";
                }
                ToastUtil2.showAppToast(msg);
            }
        } catch (Exception e) {
            // An exception here is logged and then reported through showError.
            Logger.e(e.toString());
            fragment.showError();
        }
    }
}
