/*
 * Fetches one record by id through the report endpoint shared with TaxRequestHandler and renders
 * it in WagesDetailActivity. getParams sends operate 17, cname and the activity's wagesId via
 * withCorpParams; ZeroCodeHandler decodes resmsg into a WagesDao, and handleSuccess turns it into
 * a row list plus a header before refreshing the views.
 */
package com.renmetra.yzf.http.report;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.wages.WagesDetailActivity;
import com.renmetra.yzf.activity.index.wages.dao.WagesDao;
import com.renmetra.yzf.activity.index.wages.dao.WagesTypeDao;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.constants.ParamKeys;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class WagesHandler extends ZeroCodeHandler<WagesDao> {

    WagesDetailActivity activity;

    public WagesHandler(WagesDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put(ParamKeys.operate, "17");
        params.put("cname", PrefsUtil.getCname());
        params.put(ParamKeys.idKey, activity.wagesId);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<WagesDao> responseWrapper) {
        // buildTypeList calls getters on the data, so it needs non-null data, which
        // parseWithDataField gives only when resmsg was non-empty; updateViews is called only
        // after both views have their content.
        activity.showTypes(buildTypeList(responseWrapper.getData()));
        activity.showHeader(responseWrapper.getData());

        activity.updateViews();
    }

    private List<WagesTypeDao> buildTypeList(WagesDao model) {
        // Builds eight rows in fixed display order, each pairing a string resource and an icon
        // with one field of the model, so adding a row means adding one line here.
        List<WagesTypeDao> data = new ArrayList<>();
        data.add(new WagesTypeDao(R.string.gz_type1_str, R.mipmap.gz_yfgz_, model.getYfgz()));
        data.add(new WagesTypeDao(R.string.gz_type2_str, R.mipmap.gz_ylbx, model.getYanglaobx()));
        data.add(new WagesTypeDao(R.string.gz_type3_str, R.mipmap.gz_yiliaobx, model.getYiliaobx()));
        data.add(new WagesTypeDao(R.string.gz_type4_str, R.mipmap.gz_sybx, model.getShiyebx()));
        data.add(new WagesTypeDao(R.string.gz_type5_str, R.mipmap.gz_gjj_, model.getZfgjj()));
        data.add(new WagesTypeDao(R.string.gz_type6_str, R.mipmap.gz_nssde_, model.getYnssde()));
        data.add(new WagesTypeDao(R.string.gz_type7_str, R.mipmap.gz_sl_, model.getShuilv()));
        data.add(new WagesTypeDao(R.string.gz_type8_str, R.mipmap.gz_grsds_, model.getGrsds()));
        return data;
    }

    @Override
    public String getUrl() {
        return "https://api.example/app/reportsvlt!doReport.action";
    }

    @Override
    public void handleFailure(ResponseWrapper<WagesDao> responseWrapper) {

    }
}
