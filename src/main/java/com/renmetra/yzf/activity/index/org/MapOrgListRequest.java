/*
 * Builds the firm-list query from values fixed at construction and routes both outcomes to
 * MapOrgActivity.showOrgs. getParams starts from operate 62 with the corp parameters, then puts
 * the screen's company and the location over them. ZeroCodeHandler hands the parsed list to
 * handleSuccess or the failed reply to handleFailure.
 */
package com.renmetra.yzf.activity.index.org;

import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.http.ZeroCodeHandler;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Loads the accounting firms near a location for the company corp/tcorp/cname (which need not be
 * the current one) and hands them to MapOrgActivity.
 */
public class MapOrgListRequest extends ZeroCodeHandler<List<MapOrgDao>> {

    private MapOrgActivity activity;
    private String corp;
    private String tcorp;
    private String cname;
    private String lat;
    private String lng;
    private String addr;

    public MapOrgListRequest(MapOrgActivity activity, String corp, String tcorp, String cname,
                             String lat, String lng, String addr) {
        super(activity, true);
        this.activity = activity;
        this.corp = corp;
        this.tcorp = tcorp;
        this.cname = cname;
        // The position is copied here, so one found after construction never reaches the request.
        this.lat = lat;
        this.lng = lng;
        this.addr = addr;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.USER_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "62");
        RequestParamsBuilder.withCorpParams(params);
        // The company comes from the screen's extras, replacing the current one's corp and tcorp.
        params.put("corp", corp);
        params.put("tcorp", tcorp);
        params.put("cname", cname);
        // 纬度、经度、当前地址
        params.put("lade", lat);
        params.put("lode", lng);
        params.put("caddr", addr);
        return params;
    }

    @Override
    public void handleSuccess(ResponseWrapper<List<MapOrgDao>> responseWrapper) {
        activity.showOrgs(responseWrapper.getData());
    }

    @Override
    public void handleFailure(ResponseWrapper<List<MapOrgDao>> responseWrapper) {
        activity.showToast(responseWrapper.getMessage());
        // null tells showOrgs that the firms could not be loaded; the server's message is shown
        // first.
        activity.showOrgs(null);
    }
}
