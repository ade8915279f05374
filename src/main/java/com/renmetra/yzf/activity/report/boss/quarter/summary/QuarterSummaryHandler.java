/*
 * Requests a quarter summary report for the fragment's year and quarter, then turns the JSON reply
 * into the two lists that QuarterReportFragment.showReport takes. getUrl and getParams describe
 * the request and read year and quarter from the fragment when they are called. onSuccess parses
 * the body with ResponseParser and passes it to parseResult. onFailure, any parse exception and
 * any result other than CODE_NONE all end in fragment.showError. The reply's resmsg array is
 * positional: three fixed objects come first, then any number of item arrays.
 */
package com.renmetra.yzf.activity.report.boss.quarter.summary;

import com.renmetra.yzf.activity.report.boss.quarter.QuarterReportFragment;
import com.renmetra.yzf.dao.XmDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class QuarterSummaryHandler extends JsonResponseHandler {
    /**
     * Supplies year and quarter for the request and receives either showReport or showError; it is
     * set once, in the constructor.
     */
    QuarterReportFragment fragment;

    /**
     * isShow is not used here; it is only forwarded to JsonResponseHandler along with the
     * fragment.
     */
    public QuarterSummaryHandler(QuarterReportFragment fragment, boolean isShow) {
        super(fragment, isShow);
        this.fragment = fragment;
    }

    @Override
    public String getUrl() {
        return "https://appapi.ledger.example" + ApiUrls.REPORT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "1");
        params.put("cname", PrefsUtil.getCname());
        // year and quarter are turned into their decimal text with +"" before being added as
        // params.
        params.put("year", fragment.year+"");
        params.put("jd", fragment.quarter+"");
        // The four fields above go through RequestParamsBuilder.withCorpParams, and its return
        // value is what gets sent.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        parseResult(result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        fragment.showError();
    }

    private void parseResult(ApiResult result) {
        try {
            // The code is compared as code.equals(CODE_NONE), so a null code throws and lands in
            // the catch, which also shows the error.
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                JSONArray array = result.getData().optJSONArray("resmsg");
                List<Map<String, String>> list1 = new ArrayList<>();

                List<List<XmDao>> list2 = new ArrayList<>();
                // optString returns an empty string for a missing key, so absent fields become ""
                // instead of failing. If resmsg has fewer than three entries, optJSONObject
                // returns null and the next call throws, which the catch turns into showError.
                JSONObject resmsg = array.optJSONObject(0);
                Map<String, String> map = new HashMap<>();
                map.put("kjpz", resmsg.optString("kjpz"));
                map.put("scdj", resmsg.optString("scdj"));
                map.put("djpz", resmsg.optString("djpz"));
                map.put("spzt", resmsg.optString("spzt"));
                map.put("cszt", resmsg.optString("cszt"));
                map.put("qkzt", resmsg.optString("qkzt"));
                map.put("pzjj", resmsg.optString("pzjj"));
                map.put("spztnum", resmsg.optString("spztnum"));
                map.put("csztnum", resmsg.optString("csztnum"));
                map.put("qkztnum", resmsg.optString("qkztnum"));
                map.put("pzjjnum", resmsg.optString("pzjjnum"));
                list1.add(map);


                // The second fixed entry supplies five more keys, copied into their own map as
                // list1's second element.
                resmsg = array.optJSONObject(1);
                map = new HashMap<>();
                map.put("sykped", resmsg.optString("sykped"));
                map.put("kpsr", resmsg.optString("kpsr"));
                map.put("ynse", resmsg.optString("ynse"));
                map.put("jmse", resmsg.optString("jmse"));
                map.put("ybtse", resmsg.optString("ybtse"));
                list1.add(map);

                // The third entry holds three numbered name/value/scale triples, flattened into
                // one map under their original keys.
                resmsg = array.optJSONObject(2);
                map = new HashMap<>();
                map.put("yjxm1",resmsg.optString("yjxm1") );
                map.put("yjxm2",resmsg.optString("yjxm2") );
                map.put("yjxm3",resmsg.optString("yjxm3") );
                map.put("yjvalue1", resmsg.optString("yjvalue1") );
                map.put("yjvalue2", resmsg.optString("yjvalue2") );
                map.put("yjvalue3", resmsg.optString("yjvalue3") );
                map.put("scale1", resmsg.optString("scale1") );
                map.put("scale2", resmsg.optString("scale2") );
                map.put("scale3", resmsg.optString("scale3") );
                list1.add(map);

                // entries from index 3 on are arrays of XmDao items
                for (int i = 3; i < array.length(); i++) {
                    JSONArray array1 = array.optJSONArray(i);
                    List<XmDao> xmDaos = new ArrayList<>();
                    for(int j=0;j<array1.length();j++){
                        // Each element is re-serialised with toString and mapped onto XmDao by
                        // JsonUtil.fromJson.
                        XmDao dao= JsonUtil.fromJson(array1.optJSONObject(j).toString(), XmDao.class);
                        xmDaos.add(dao);
                    }
                    list2.add(xmDaos);
                }

                // showReport is reached only when every entry parsed; an exception anywhere above
                // skips it.
                fragment.showReport(list1, list2);
            } else {
                fragment.showError();
            }
        } catch (Exception e) {
            // The exception text is logged before the error view is shown.
            Logger.e(e.toString());
            fragment.showError();
        }
    }
}
