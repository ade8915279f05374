/*
 * Signs an enterprise with an agency for the stored account. It then refreshes the caller if it is
 * an org main screen and shows a success toast. Failures produce no message.
 */
package com.renmetra.yzf.publicmodel.enterprise.requests;

import com.renmetra.yzf.activity.index.org.main.OrgMainActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

public class SignEnterprise extends OkCodeHandler<EnterpriseItemDao> {

    private String agencyEntId;
    private String entId;
    private SuperActivity activity;

    /**
     * The second argument is the enterprise id, stored as entId; the third is the agency
     * enterprise id.
     */
    public SignEnterprise(SuperActivity activity, String enterpriseId, String agencyEntId) {
        super(activity);
        this.activity = activity;
        this.agencyEntId = agencyEntId;
        this.entId = enterpriseId;
    }

    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.ENTERPRISE_SIGN_AGENCY;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("entId", entId);
        params.put("userId", PrefsUtil.getAccountId());
        params.put("agencyEntId", agencyEntId);
        return params;
    }

    @Override
    public void handleSuccess(final ResponseWrapper<EnterpriseItemDao> response) {
        // Matched by a substring of the runtime class name, so any class whose name contains
        // OrgMainActivity is cast and reloaded through getData. That happens before
        // onRequestSuccess and the toast.
        if (activity.getClass().getName().contains("OrgMainActivity")) {
            ((OrgMainActivity) activity).getData();
        }
        activity.onRequestSuccess();
        ToastUtil2.showAppToast("签约成功");
    }

    @Override
    public void handleFailure(final ResponseWrapper<EnterpriseItemDao> response) {

    }
}
