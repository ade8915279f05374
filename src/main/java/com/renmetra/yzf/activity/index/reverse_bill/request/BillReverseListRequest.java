/*
 * Loads the bill list for one year and shows it on BillReverseListActivity. getParams sends
 * operate "12" with the year as qyear and the stored cname. On success, every element of the
 * reply's resmsg array becomes a BillRevDao, and a non-empty list goes to showList. An empty list,
 * a non-success code (after a toast of the server's message) or a parse error all end on the empty
 * view. A failed request shows the error view when the network is down and the empty view
 * otherwise.
 */
package com.renmetra.yzf.activity.index.reverse_bill.request;

import com.renmetra.yzf.activity.index.reverse_bill.BillReverseListActivity;
import com.renmetra.yzf.activity.index.reverse_bill.dao.BillRevDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class BillReverseListRequest extends JsonResponseHandler {
    private String year;
    private BillReverseListActivity activity;

    public BillReverseListRequest(BillReverseListActivity activity, String year) {
        super(activity);
        this.year = year;
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "12");
        params.put("qyear", year);
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        handleResponse(ResponseParser.parseDataResult(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, java.lang.Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Being offline gives the error view; any other failure gives the same empty view as an
        // empty reply.
        if (!ResourceUtil.isNetworkAvailable(activity)) {
            activity.showErrorView();
        } else {
            activity.showEmpty();
        }
    }

    private void handleResponse(ApiResult result) {
        try {
            if (result.getCode().equals(ResultCode2.CODE_SUCCESS)) {
                List<BillRevDao> list = new ArrayList<BillRevDao>();
                // Here "resmsg" is read as an array. If it is absent, array.length() throws and
                // the catch below falls back to the empty view.
                JSONArray array = result.getData().optJSONArray("resmsg");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // A null element becomes the text "null" here before JsonUtil sees it.
                    String str = "" + object;
                    BillRevDao dao = JsonUtil.fromJson(str, BillRevDao.class);
                    list.add(dao);
                }

                // For example, "resmsg": [] leaves the list empty, so the empty view is shown and
                // showList is not called.
                if (list.size() == 0) {
                    activity.showEmpty();
                    return;
                }
                activity.showList(list);
            } else {
                activity.showToast(result.getMsg());
                activity.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showEmpty();
        }
    }
}
