/*
 * Fetches one page of up to 20 balance rows for CH_Fragment and merges it into the fragment's item
 * list. getParams reads the fragment's current page and period when the request is built. The page
 * value given to the constructor marks the kind of load instead: 0 or 1 replaces the list, and 2
 * appends and can undo the fragment's page increment on error. On success, resmsg is parsed into a
 * ResmsgBean whose rows and totals are passed to the fragment. A server error or network failure
 * rolls the page back and shows the empty state or ends loading.
 */
package com.renmetra.yzf.activity.report.yeb.request;

import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.activity.report.yeb.dao.ChDataDao_;
import com.renmetra.yzf.activity.report.yeb.fragment.CH_Fragment;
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

public class ChListRequest extends JsonResponseHandler {

    private CH_Fragment fragment;
    /**
     * This is the load kind, not the page number that is sent; that number comes from
     * fragment.page.
     */
    private int page;

    public ChListRequest(CH_Fragment fragment, int page) {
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
        params.put("fzlb", YuEReportActivity.Companion.getCh());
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
        // Only CODE_NONE counts as success; any other code is handled as an error, and its message
        // is shown in a toast.
        if (report.getCode().equals(ResultCode2.CODE_NONE)) {
            JSONObject jb = report.getData().optJSONObject("resmsg");
            ChDataDao_.ResmsgBean bean = JsonUtil.fromJson(jb.toString(), ChDataDao_.ResmsgBean.class);
            if (page == 0 || page == 1) {
                fragment.items.clear();
            }
            // A short page (fewer than the 20 rows asked for) is the last one.
            if (bean.getFzmxvos1() == null || bean.getFzmxvos1().size() < 20) {
                fragment.setNoMoreData();
            }
            // A null row list has already set the end-of-data flag above; here it shows the empty
            // state and leaves the totals as they were.
            if (bean.getFzmxvos1() != null) {
                fragment.items.addAll(bean.getFzmxvos1());
                fragment.updateTotal(bean.getTotalcount(), bean.getTotalmny());
            } else {
                fragment.showEmpty();
            }

            if (fragment.items.isEmpty() || fragment.items.size() == 0) {
                fragment.showEmpty();
            }

        } else {
            ToastUtil2.showAppToast(report.getMsg());
            rollbackPage();
            fragment.showEmpty();

        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // A failed first load shows the empty state; a failed load-more keeps the rows that are
        // already shown.
        if (page == 1) {
            fragment.showEmpty();
        }
        rollbackPage();
        fragment.finishLoading();
    }

    /**
     * Only load-more requests (kind 2) step back, and fragment.page never drops below 1. For
     * example, page 3 becomes 2, so the next scroll asks for page 3 again.
     */
    private void rollbackPage() {
        if (page == 2 && fragment.page > 1) {
            fragment.page--;
        }
    }
}
