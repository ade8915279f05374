/*
 * Requests a list through the report endpoint and hands it to TaxRequestListActivity. getParams
 * sends operate 18, the activity's year and the stored cname, wrapped by withCorpParams; a success
 * passes the decoded list on, and a failure changes nothing.
 */
package com.renmetra.yzf.http.report;

import com.renmetra.yzf.activity.index.tax_req.TaxRequestListActivity;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxRequestDao;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.constants.ParamKeys;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class TaxRequestHandler extends ZeroCodeHandler<List<TaxRequestDao>> {
    TaxRequestListActivity activity;

    public TaxRequestHandler(TaxRequestListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put(ParamKeys.operate, "18");
        // Read each time getParams runs, so it reflects the activity's value at that moment.
        params.put(ParamKeys.year, activity.year);
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<List<TaxRequestDao>> responseWrapper) {
        List<TaxRequestDao> data = responseWrapper.getData();
        // The list is null when resmsg was empty, and showTaxRequests receives it as it is.
        activity.showTaxRequests(data);
    }

    @Override
    public String getUrl() {
        return "https://api.example/app/reportsvlt!doReport.action";
    }

    @Override
    public void handleFailure(ResponseWrapper<List<TaxRequestDao>> responseWrapper) {

    }
}
