/*
 * Loads industries for ModifyCorpIndustryActivity 100 rows at a time, using that activity's page
 * field and the mode given here. Parsed rows are added to the activity's industries list, then
 * onDataLoaded is called. Modes 0 and 1 replace the list when a page has rows, and mode 2 appends.
 * When mode 2 gets an empty page, an error code, an exception or an HTTP failure, rollbackPage
 * steps page back. Every failure path calls stopLoading.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.list.request;

import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.enterprise.modify.ModifyCorpIndustryActivity;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.dao.IndustryDao;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行业列表请求
 */

public class IndustryListRequest extends JsonResponseHandler {
    ModifyCorpIndustryActivity activity;
    /**
     * The code distinguishes three modes. Modes 0 and 1 clear the list when rows arrive. Only mode
     * 1 shows a no-network or empty view on HTTP failure. Only mode 2 rolls the page back.
     */
    int mode;	//刷新模式

    public IndustryListRequest(ModifyCorpIndustryActivity activity, int mode) {
        super(activity, false);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "15");
        // The page is read when the params are built, so the activity must set page before
        // posting.
        params.put("page", String.valueOf(activity.page));
        // This must stay equal to the 100 in the load-more test below.
        params.put("rows", "100");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult apiResult = ResponseParser.parseResult(responseBody);
        handleResponse(apiResult);
    }

    @Override
    public String getUrl() {
        return "https://service.example/app/busihandlesvlt!doBusiAction.action";
    }

    private void handleResponse(ApiResult resultObj) {
        List<IndustryDao> industryDaoList = new ArrayList<>();
        try {
            if (ResultCode2.CODE_NONE.equals(resultObj.getCode())) {
                JSONArray array = resultObj.getData().optJSONArray("resmsg");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    industryDaoList.add(JsonUtil.fromJson(obj.toString(), IndustryDao.class));
                }

                // The clear happens only when this page has rows, so a refresh that returns
                // nothing keeps the old list.
                if (array.length() > 0) {
                    if (mode == 0 || mode == 1) {
                        activity.industries.clear();
                    }

                    // A full page may have more behind it. For example, 100 rows shows load more,
                    // while 37 rows hides it.
                    if (array.length() < 100) {
                        activity.setLoadMoreVisible(false);
                    } else {
                        activity.setLoadMoreVisible(true);
                    }
                } else if (array.length() == 0) {
                    // An empty page in mode 2 steps page back, so the next load-more asks for the
                    // same page again.
                    rollbackPage();
                }

                // Rows are appended after any clear, so mode 2 pages add to the end of the list.
                activity.industries.addAll(industryDaoList);
                activity.onDataLoaded();

                // The empty view depends on the whole list, not this page. A mode 2 page with no
                // rows leaves earlier rows showing.
                if (activity.industries.size() == 0) {
                    activity.showEmptyView();
                }
                // other situation is identified as fail
            } else {
                // A message of "[]" is not toasted.
                if (!"[]".equals(resultObj.getMsg())){
                    activity.showToast(resultObj.getMsg());
                }
                rollbackPage();
                activity.stopLoading();
            }
        } catch (Exception e) {
            // A missing resmsg array or a malformed item ends up here. Page and loading state are
            // restored just as for an error code.
            e.printStackTrace();
            rollbackPage();
            activity.stopLoading();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Only mode 1 replaces the screen with a status view. Other modes keep the current list
        // and just stop loading.
        if (mode == 1) {
            if (!ResourceUtil.isNetworkAvailable(activity)) {
                activity.showNoNetworkView();
            } else {
                activity.showEmptyView();
            }
        }
        rollbackPage();
        activity.stopLoading();
    }

    /**
     * 如果下拉没下来东西，需要回滚page
     */
    private void rollbackPage() {
        // For example, a failed mode 2 load at page 3 sets page to 2. The page never drops below
        // 1.
        if (mode == 2 && activity.page > 1) {
            activity.page = activity.page - 1;
        }
    }

}
