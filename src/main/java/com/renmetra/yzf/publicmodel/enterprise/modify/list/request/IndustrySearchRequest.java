/*
 * Runs a keyword search for industries through the same endpoint and operate 15 as the list
 * request. It always asks for page 1 with 100 rows. On success it replaces
 * IndustrySearchActivity's industries list and calls refreshList, then shows the empty view when
 * there are no matches. An error code clears the list, so old results don't stay on screen. An
 * HTTP failure shows a no-network or empty view, depending on connectivity.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.list.request;

import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.IndustrySearchActivity;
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
 * 搜索请求
 *
 */

public class IndustrySearchRequest extends JsonResponseHandler {
    IndustrySearchActivity activity;
    String keyword;

    public IndustrySearchRequest(IndustrySearchActivity activity, String keyword) {
        super(activity);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "15");
        // Search has no paging: at most the first 100 matches are shown.
        params.put("page", "1");
        params.put("rows", "100");
        params.put("hymc", keyword);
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

                // Parsing fills a local list first, so if parsing throws, the previous results
                // stay untouched.
                activity.industries.clear();
                activity.industries.addAll(industryDaoList);

                // refreshList calls showContent, so the empty-view check must come after it to
                // take effect.
                activity.refreshList();

                if (activity.industries.size() == 0) {
                    activity.showEmptyView();
                }
                // other situation is identified as fail
            } else {
                // A message of "[]" is not toasted.
                if (!"[]".equals(resultObj.getMsg())){
                    activity.showToast(resultObj.getMsg());
                }
                // On an error code the shown results are dropped, so the list never pairs an old
                // query with a new failure.
                activity.industries.clear();
                activity.refreshList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Connectivity is checked at failure time to pick which status view replaces the list.
        if (!ResourceUtil.isNetworkAvailable(activity)) {
            activity.showNoNetworkView();
        } else {
            activity.showEmptyView();
        }
    }

}
