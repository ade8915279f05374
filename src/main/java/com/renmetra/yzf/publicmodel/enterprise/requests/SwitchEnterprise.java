/*
 * Makes the given enterprise the current one for the stored account and saves the returned
 * enterprise through UserInfoSaver. It then starts a ModelListRequest and leaves the current
 * screen in a way that depends on which screen made the call. Failures show the server message.
 */
package com.renmetra.yzf.publicmodel.enterprise.requests;

import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.business.fragment.request.ModelListRequest;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.helper.PersonalModeHelper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.UserInfoSaver;
import com.loopj.android.http.RequestParams;

public class SwitchEnterprise extends OkCodeHandler<EnterpriseItemDao> {

    private String entId;
    private SuperActivity activity;

    public SwitchEnterprise(final SuperActivity activity, String entId) {
        super(activity, true);
        this.activity = activity;
        this.entId = entId;
    }

    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.ENTERPRISE_SWITCH;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("userId", PrefsUtil.getAccountId());
        params.put("entId", entId);
        return params;
    }

    @Override
    public void handleSuccess(final ResponseWrapper<EnterpriseItemDao> response) {
        //保存切换后的公司信息
        UserInfoSaver.saveEnterprise(response.getData());
        //刷新模块列表
        HttpManager.getInstance().getWithLog(activity.getApplicationContext(), new ModelListRequest(activity));
        // The caller is identified by a substring of its class name; a CompanyListActivity_ caller
        // simply finishes itself.
        if (activity.getClass().getName().contains("CompanyListActivity_")) {
            activity.finish();
        } else if (activity.getClass().getName().contains("LoginSelectCompanyActivity_")) {
            // From login selection, the main screen opens without finishing this one, then
            // PersonalModeHelper.update runs and the login is complete.
            activity.openActivity(BusinessMainActivity.class);
            PersonalModeHelper.update();
            // Stores islogin as true only on this path; the other two branches leave it unchanged.
            PrefsUtil.putLoginBoolean("islogin", true);
        } else {
            // Any other caller opens BusinessMainActivity and finishes itself. The module list
            // request was given the application context, which outlives the finished activity.
            activity.openActivity(BusinessMainActivity.class);
            activity.finish();
        }
    }

    @Override
    public void handleFailure(final ResponseWrapper<EnterpriseItemDao> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }
}
