/*
 * Loads one page of up to 20 project groups for XM_Fragment. It parses each element of
 * resmsg.fzyelist into an XmDataDao and merges the result into the fragment's item list. The page
 * number that is sent comes from fragment.page, while the constructor's page value picks the load
 * kind: 0 or 1 replaces the list, and 2 appends. An empty or short page marks the end of the data,
 * and an empty load-more page also steps fragment.page back. Network failures roll the page back
 * and call onRequestFailed.
 */
package com.renmetra.yzf.activity.report.yeb.request;

import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.activity.report.yeb.dao.XmDataDao;
import com.renmetra.yzf.activity.report.yeb.fragment.XM_Fragment;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class XmListRequest extends JsonResponseHandler {

    private XM_Fragment fragment;
    /**
     * Load kind rather than page number; it decides whether rows are replaced and whether the page
     * can be rolled back.
     */
    private int page;


    public XmListRequest(XM_Fragment fragment, int page) {
        super(fragment, true);
        this.fragment = fragment;
        this.page = page;

    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.REPORT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();

        params.put("page", fragment.page + "");
        params.put("rows", "20");
        params.put("operate", "102");
        params.put("period", fragment.period);
        params.put("fzlb", YuEReportActivity.Companion.getXm());
        params.put("cname", PrefsUtil.getCname());

        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult report = ResponseParser.parseDataResult(responseBody);
        handleResult(report);
    }

    private void handleResult(ApiResult report) {
        // Rows are collected first and merged only after the clear decision below, so a refresh
        // never mixes old and new rows.
        List<XmDataDao> glist = new ArrayList<>();

        if (report.getCode().equals(ResultCode2.CODE_NONE)) {
            JSONObject jb = report.getData().optJSONObject("resmsg");
            JSONArray ja = jb.optJSONArray("fzyelist");
            for (int i = 0; i < ja.length(); i++) {
                jb = ja.optJSONObject(i);
                XmDataDao g = JsonUtil.fromJson(jb.toString(), XmDataDao.class);
                glist.add(g);
            }

            int type = page;
            if (ja.length() > 0) {
                // The list is cleared only when rows arrived, so a refresh that returns nothing
                // keeps the rows already shown.
                if (type == 0 || type == 1) {
                    fragment.items.clear();
                }
            } else if (ja.length() == 0) {
                // An empty load-more page undoes the increment. For example, fragment.page 4
                // becomes 3, so the next scroll asks for page 4 again. An empty page also counts
                // as short below.
                rollbackPage();
            }
            // A short page (fewer than the 20 rows asked for) is the last one.
            if (ja.length() < 20) {
                fragment.setNoMoreData();
            }
            fragment.items.addAll(glist);
            if (fragment.items.isEmpty()) {
                fragment.showEmpty();
            }
            // finishLoading runs on every successful response, whether or not the list ended up
            // empty.
            fragment.finishLoading();
        } else {
            ToastUtil2.showAppToast(report.getMsg());
            rollbackPage();
            fragment.showEmpty();
        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Only a failed first load clears to the empty state; load-more failures keep the current
        // rows.
        if (page == 1) {
            fragment.showEmpty();
        }
        rollbackPage();
        fragment.onRequestFailed();
    }

    /**
     * Applies only to load-more requests (kind 2) and keeps fragment.page at 1 or above.
     */
    private void rollbackPage() {
        if (page == 2 && fragment.page > 1) {
            fragment.page--;
        }
    }
}
