/*
 * Fetches one page of invoice applications for KpTongJiActivity. The page number is fixed at
 * construction, sent with operate 5 and ROWS, and echoed back to showKpList so the activity knows
 * whether to replace or append. Every outcome calls back the activity: showKpList on a reply of
 * any code, and onLoadFailed when the request itself fails.
 */
package com.renmetra.yzf.activity.index.kptj.request;

import com.renmetra.yzf.activity.index.kptj.KpTongJiActivity;
import com.renmetra.yzf.activity.index.kptj.dao.Kp;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One page of the company's invoice applications (operate 5 of the bill action, 10 rows a page).
 * Page 1 replaces the list, later pages append.
 */
public class KpListRequest extends JsonResponseHandler {
    /**
     * KpTongJiActivity also reads this to decide whether a page was full, so it sets both the page
     * size and the end-of-list rule.
     */
    public static final int ROWS = 10;

    private KpTongJiActivity activity;
    private int page;

    public KpListRequest(KpTongJiActivity activity, int page, boolean showDialog) {
        super(activity, showDialog);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.BILL_BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "5");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(ROWS));
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        if (!ResultCode2.CODE_NONE.equals(result.getCode())) {
            activity.showToast(result.getMsg());
            // An error code still goes through showKpList with an empty list, which stops the
            // spinners and load-more. On page 1 this clears the list and shows the empty view.
            activity.showKpList(page, new ArrayList<Kp>());
            return;
        }
        ArrayList<Kp> list = new ArrayList<>();
        JSONArray array = result.getData().optJSONArray("resmsg");
        // A missing resmsg array runs the loop zero times and counts as an empty page.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(JsonUtil.fromJson(array.optJSONObject(i).toString(), Kp.class));
        }
        activity.showKpList(page, list);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        activity.onLoadFailed();
    }
}
