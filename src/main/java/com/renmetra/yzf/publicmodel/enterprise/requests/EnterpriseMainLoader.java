/*
 * Fetches the details of the company whose id is stored under companyId for the stored account and
 * passes the result straight to EnterpriseMainActivity.showEnterprise. Failures are ignored.
 */
package com.renmetra.yzf.publicmodel.enterprise.requests;

import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.EnterpriseMainActivity;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

public class EnterpriseMainLoader extends OkCodeHandler<EnterpriseItemDao> {

    private EnterpriseMainActivity activity;

    public EnterpriseMainLoader(EnterpriseMainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.ENTERPRISE_MY_DETAILS;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // A missing companyId is sent as the empty default rather than being left out.
        params.put("entId", PrefsUtil.getDzfString("companyId",""));
        params.put("userId", PrefsUtil.getAccountId());
        return params;
    }

    @Override
    public void handleSuccess(final ResponseWrapper<EnterpriseItemDao> response) {
        // There is no null check here, so showEnterprise receives whatever getData returns,
        // including null.
        activity.showEnterprise(response.getData());
    }

    @Override
    public void handleFailure(final ResponseWrapper<EnterpriseItemDao> response) {

    }
}
