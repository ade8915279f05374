/*
 * Requests the tax request list for the year held by TaxRequestListActivity and feeds the reply
 * back into that activity. getParams and getUrl describe the call, which the base
 * JsonResponseHandler carries out; onSuccess parses the body into an ApiResult for handleResponse,
 * which either passes mapped TaxRequestDao rows to showTaxRequests or falls back to showEmptyView.
 * The activity reference is the only shared state, read both when building the request and when
 * answering it.
 */
package com.renmetra.yzf.activity.index.tax_req.report;

import com.renmetra.yzf.activity.index.tax_req.TaxRequestListActivity;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxRequestDao;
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
import org.json.JSONArray;

/**
 * 主要说明:报税需求
 **/

public class TaxRequestHandler extends JsonResponseHandler {

    TaxRequestListActivity activity;

    public TaxRequestHandler(TaxRequestListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The operate value is what separates this request from the wages list, which posts
        // operate 16 to the same URL.
        params.put("operate", "18");
        // activity.year is read when the parameters are built, so it must be set before the
        // request is sent.
        params.put("year", activity.year);
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);

        ApiResult result = ResponseParser.parseResult(responseBody);
        handleResponse(result);
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        if (ResourceUtil.isActivityAlive(activity)) {
            activity.showEmptyView();
        }

    }

    /**
     * 处理数据
     *
     * @param result
     */
    private void handleResponse(ApiResult result) {
        // Any exception in here falls back to the empty view.
        try {
            // A null code throws here and lands in the catch, so the empty view is shown without
            // any toast.
            if (result.getCode().equals(ResultCode2.CODE_SUCCESS)) {
                // optJSONArray yields null when resmsg is absent or not an array; array.length()
                // then throws and the catch shows the empty view.
                JSONArray array = result.getData().optJSONArray("resmsg");
                String chargedept = result.getData().optString("chargedept");
                // The tax type is passed on before the rows are checked, so it is set even when
                // resmsg is empty; optString gives an empty string for a missing key.
                activity.setTaxType( chargedept);
                if (array.length() > 0) {
                    List<TaxRequestDao> daoS = new ArrayList<TaxRequestDao>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is turned back into text by string concatenation, so a
                        // non-object element reaches JsonUtil as the text null.
                        TaxRequestDao taxDao = JsonUtil.fromJson(array.optJSONObject(i) + "", TaxRequestDao.class);
                        daoS.add(taxDao);
                    }
                    activity.showTaxRequests(daoS);

                } else {
                    activity.showEmptyView();
                }

            } else {
                activity.showEmptyView();
                activity.showToast(result.getMsg());
            }
        } catch (Exception e) {
            if (ResourceUtil.isActivityAlive(activity)) {
                activity.showEmptyView();
            }
        }
    }

    private List<TaxRequestDao> createSampleData() {
        List<TaxRequestDao> taxRequestDaos = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TaxRequestDao dao = new TaxRequestDao();
            dao.setBqld("12");
            dao.setZzs("12d2");
            dao.setCjs("12d2");
            dao.setJyffj("1a2");
            dao.setDfjyf("12ac");
            dao.setGrsds("121");
            dao.setSds("1acw2");
            dao.setHj("1ca2");
            dao.setTitle("1sc2");
            taxRequestDaos.add(dao);
        }
        return taxRequestDaos;
    }

    @Override
    public String getUrl() {
        return "https://dc.example/app/reportsvlt!doReport.action";
    }

}
