/*
 * Fetches the company's details and caches them for the edit screens. getParams sends operate
 * "209" and the cached company name through RequestParamsBuilder.withCorpParams. On success, the
 * body is parsed with parseDataResult and its message is shown. When the code equals
 * ResultCode2.CODE_NONE, the data is mapped to an EnterpriseDao, its address is rebuilt, eleven
 * fields are committed to preferences, and the activity's onEnterpriseLoaded receives the dao.
 */
package com.renmetra.yzf.publicmodel.enterprise.request;

import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.enterprise.EnterpriseMainActivity;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseDao;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class FetchEnterpriseInfoRequest extends JsonResponseHandler {
    private EnterpriseMainActivity activity;

    public FetchEnterpriseInfoRequest(EnterpriseMainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        // The endpoint is the LOGIN_DO path appended to a fixed host. The operate value in the
        // parameters selects the action.
        return "https://appapi.corpapp.example" + ApiUrls.LOGIN_DO;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "209");
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        handleResponse(result);
    }

    private void handleResponse(ApiResult result) {
        // Any failure, such as a null code or data that does not map to EnterpriseDao, is only
        // printed. The activity then gets no onEnterpriseLoaded call.
        try {
            activity.showToast(result.getMsg());
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                EnterpriseDao dao = JsonUtil.fromJson(result.getData().toString(), EnterpriseDao.class);
                //重置地址
                String address = dao.getProvince() + dao.getCity() + dao.getArea();
                // A null part is concatenated as the text "null", which the last replace removes.
                // Example: "浙江省" + "杭州市" + null gives "浙江省杭州市null", which becomes "浙江省杭州市". The
                // other replaces collapse doubled suffixes, so "县县" becomes "县".
                address = address.replace("市辖区", " ").replace("县县", "县").replace("市区", " ").replace("市县", "市").replace("null", "");
                dao.setAddress(address);
                // commit writes the preferences synchronously before onEnterpriseLoaded runs, so
                // the callback reads the new values. The keys "soccre", "legalbody", "idustry" and
                // "chargedept" are the ones the edit screens read and update.
                PrefsUtil.getDzfPrefs().edit()
                        .putString("soccre", dao.getSoccre())
                        .putString("legalbody", dao.getLegalbody())
                        .putString("idustry", dao.getIdustry())
                        .putString("chargedept", dao.getChargedept())
                        .putString("logopath", dao.getLogopath())
                        .putString("address", dao.getAddress())
                        .putString("permitpath", dao.getPermitpath())
                        .putString("taxregcerpath", dao.getTaxregcerpath())
                        .putString("orgcodecerpath", dao.getOrgcodecerpath())
                        .putString("stacerpath", dao.getStacerpath())
                        .putString("bankopcerpath", dao.getBankopcerpath())
                        .commit();
                activity.onEnterpriseLoaded(dao);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
