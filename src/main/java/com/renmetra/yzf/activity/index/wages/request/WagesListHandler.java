/*
 * Requests the payroll list for WagesListActivity and parses each element of the resmsg array into
 * a WagesDao. Results are reported through toasts, and the loading indicator is hidden on success
 * or parse failure. onFailure adds nothing beyond the base handler.
 */
package com.renmetra.yzf.activity.index.wages.request;

import com.renmetra.yzf.activity.index.wages.WagesListActivity;
import com.renmetra.yzf.activity.index.wages.dao.WagesDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Des:工资列表
 */

public class WagesListHandler extends JsonResponseHandler {
    WagesListActivity activity;
    /**
     * showdialog goes straight to the base handler's constructor.
     */
    public WagesListHandler( WagesListActivity activity ,boolean  showdialog) {
        super(activity,showdialog);
        this.activity = activity;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params =new RequestParams();
        params.put("operate","--------");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public String getUrl() {
        return "http://server.example/app/n";
    }

    @Override
    public void onSuccess( int statusCode, Header[] headers, byte[] responseBytes ) {
        super.onSuccess(statusCode, headers, responseBytes);
        ApiResult result = ResponseParser.parseResult(responseBytes);
        handleResponse(result);
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, byte[] responseBytes, Throwable error ) {
        // Network failures get only the base handler's behaviour; the activity receives no
        // callback here.
        super.onFailure(statusCode, headers, responseBytes, error);
    }

    private void handleResponse( ApiResult result  ) {
        try {
            if(result.getCode().equals(ResultCode2.CODE_NONE)){
                // A missing resmsg array makes optJSONArray return null, so length() throws and
                // the catch shows "数据解析失败".
                JSONArray resArray = result.getData().optJSONArray("resmsg");
                int count=resArray.length();
                List<WagesDao> resList = new ArrayList<>();
                // With zero entries, the server message is toasted only when it is not the empty
                // string.
                if(count>0) {
                    for(int i=0;i<count;i++){
                        // Concatenating with "" turns the element into its JSON text, and a
                        // non-object element becomes the text "null".
                        String jsonStr = resArray.optJSONObject(i) + "";
                        WagesDao rd = JsonUtil.fromJson(jsonStr,WagesDao.class);
                        resList.add(rd);
                    }
                    resList.size();
                }else if(!"".equals(result.getMsg())){
                    activity.showToast(result.getMsg());
                }
                // Loading is hidden here only for CODE_NONE; a non-success code shows just the
                // message toast.
                activity.hideLoading();
            }else{
                activity.showToast(result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.hideLoading();
            activity.showToast("数据解析失败");
        }
    }
}
