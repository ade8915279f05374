/*
 * Fetches the detail of one bill and shows it on BillReverseDetailActivity. getParams builds the
 * request with operate "13", the stored cname and the bill id. On success, the reply's head object
 * gives a period, a count and a total for showSummary, and each element of its bodys array becomes
 * a BillRevDao for showList. A non-success code only shows the server's message. A parse error, or
 * a failed request while the network is up, shows the empty view; a failed request while the
 * network is down shows the error view.
 */
package com.renmetra.yzf.activity.index.reverse_bill.request;

import com.renmetra.yzf.activity.index.reverse_bill.BillReverseDetailActivity;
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

public class BillReverseDetailRequest extends JsonResponseHandler {
    private String billId;
    private BillReverseDetailActivity activity;

    public BillReverseDetailRequest(BillReverseDetailActivity activity, String billId) {
        super(activity);
        this.activity = activity;
        this.billId = billId;
    }

    @Override
    public String getUrl() {
        // Same endpoint as the list request; the "operate" value tells the two apart.
        return "https://appapi.example" + ApiUrls.BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "13");
        params.put("cname", PrefsUtil.getCname());
        params.put("id", billId);
        // The params returned by withCorpParams, not the local params, are what gets sent.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // Parsed with parseResult, whereas the list request uses parseDataResult for its reply.
        handleResponse(ResponseParser.parseResult(responseBody));
    }

    private void handleResponse(ApiResult result) {
        try {
            // A missing "resmsg", "head" or "bodys" object leads to a null dereference. This try
            // catches it, prints it and shows the empty view instead of the summary and the
            // list.
            if (result.getCode().equals(ResultCode2.CODE_SUCCESS)) {
                JSONObject data = result.getData();
                JSONObject jsonObject = data.optJSONObject("resmsg");
                JSONObject head = jsonObject.optJSONObject("head");
                String countTax = head.optString("pkzje");
                String countCount = head.optString("pjzzs");
                String period = head.optString("period");
                JSONArray array = jsonObject.optJSONArray("bodys");
                List<BillRevDao> list = new ArrayList<BillRevDao>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // Concatenation gives the object's JSON text; an element that optJSONObject
                    // returns as null becomes the text "null".
                    String str = "" + object;
                    BillRevDao dao = JsonUtil.fromJson(str, BillRevDao.class);
                    list.add(dao);
                }
                // The summary is set before the list, in the order period, then the pjzzs value,
                // then the pkzje value.
                activity.showSummary(period, countCount, countTax);
                activity.showList(list);

            } else {
                // Unlike the list request, no empty view is shown here, so the screen keeps its
                // current state.
                activity.showToast(result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showEmpty();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, java.lang.Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        if (!ResourceUtil.isNetworkAvailable(activity)) {
            activity.showErrorView();
        } else {
            activity.showEmpty();
        }
    }
}
