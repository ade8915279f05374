/*
 * Requests one payroll record for the id held by WagesDetailActivity and fills that activity's
 * header and breakdown list. getParams and getUrl describe the request. onSuccess parses the bytes
 * into an ApiResult, and handleResponse sends the outcome to the activity's display methods.
 * onFailure chooses between a no-data view and a no-network view. Because wagesId is read when the
 * params are built, the activity must set it before the request is sent.
 */
package com.renmetra.yzf.activity.index.wages.request;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.wages.WagesDetailActivity;
import com.renmetra.yzf.activity.index.wages.dao.WagesDao;
import com.renmetra.yzf.activity.index.wages.dao.WagesTypeDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Des:工资详情
 */

public class WagesDetailHandler extends JsonResponseHandler {

    /**
     * The same activity both supplies the record id and receives every display call.
     */
    WagesDetailActivity activity;

    public WagesDetailHandler( WagesDetailActivity activity ) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "17");
        params.put("cname", PrefsUtil.getCname());
        // Read at call time, so a null or stale wagesId goes to the server unchanged;
        // RequestParamsBuilder.withCorpParams then extends the params.
        params.put("id", activity.wagesId);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public String getUrl() {
        return "http://server.example/app/reportsvlt!doReport.action";
    }

    @Override
    public void onSuccess( int statusCode, Header[] headers, byte[] responseBytes ) {
        // The base handler runs first, then the raw bytes are parsed here.
        super.onSuccess(statusCode, headers, responseBytes);
        ApiResult apiResult = ResponseParser.parseResult(responseBytes);
        handleResponse(apiResult);
    }

    private void handleResponse( ApiResult result ) {
        try {
            // Only CODE_NONE counts as success; any other code shows the no-data view plus the
            // server's message.
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                // optJSONObject returns null when resmsg is missing or not an object; the toString
                // call then throws, and the catch below shows the no-data view.
                JSONObject jsonObject = result.getData().optJSONObject("resmsg");
                WagesDao wagesDao = JsonUtil.fromJson(jsonObject.toString(), WagesDao.class);
                // The header gets the whole record and the list gets the eight rows derived from
                // it; the loading indicator is hidden only on this path.
                activity.showHeader(wagesDao);
                activity.showTypes(buildTypeList( wagesDao));
                //隐藏进度圈
                activity.hideLoading();
            } else {
                activity.showNoData();
                activity.showToast(result.getMsg());
            }

        } catch (Exception e) {
            // Any exception while parsing or displaying falls back to the no-data view.
            e.printStackTrace();
            activity.showNoData();
        }
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error ) {
        // After the base handling, a failure with network available is treated as no data, and
        // without network the no-network view is shown.
        super.onFailure(statusCode, headers, responseBody, error);
        //判断无网状态
        if (ResourceUtil.isNetworkAvailable(activity)) {
            activity.showNoData();
        } else {
            activity.showNoNetworkView();
        }
    }

    /**
     * Builds the rows in fixed display order, each pairing a name string resource, an icon and one
     * string amount from the record; reordering these lines reorders the screen.
     */
    private List<WagesTypeDao> buildTypeList( WagesDao dao ) {
        List<WagesTypeDao> types = new ArrayList<>();
        types.add(new WagesTypeDao(R.string.gz_type1_str, R.mipmap.gz_yfgz_, dao.getYfgz()));// 应发工资
        types.add(new WagesTypeDao(R.string.gz_type2_str, R.mipmap.gz_ylbx, dao.getYanglaobx()));// 养老保险
        types.add(new WagesTypeDao(R.string.gz_type3_str, R.mipmap.gz_yiliaobx, dao.getYiliaobx()));//医疗保险
        types.add(new WagesTypeDao(R.string.gz_type4_str, R.mipmap.gz_sybx, dao.getShiyebx()));//失业保险
        types.add(new WagesTypeDao(R.string.gz_type5_str, R.mipmap.gz_gjj_, dao.getZfgjj()));//住房公积金
        types.add(new WagesTypeDao(R.string.gz_type6_str, R.mipmap.gz_nssde_, dao.getYnssde()));//应纳税所得额
        types.add(new WagesTypeDao(R.string.gz_type7_str, R.mipmap.gz_sl_, dao.getShuilv()));//税率
        types.add(new WagesTypeDao(R.string.gz_type8_str, R.mipmap.gz_grsds_, dao.getGrsds()));//个人所得税
        return types;
    }
}
