/*
 * Submits an activation code for one enterprise on behalf of the stored account and reacts to the
 * result. The three request fields come from the constructor and PrefsUtil. On success with data,
 * the activity is told through onRequestSuccess. Users whose stored role is business are then
 * offered a switch into the company, which chains a SwitchEnterprise request, while anyone else
 * gets a toast. Every failure shows the server message.
 */
package com.renmetra.yzf.publicmodel.enterprise.requests;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.dialog.BaseCallDialog;
import com.renmetra.yzf.net.HttpManager;
import com.loopj.android.http.RequestParams;

public class ActivateEnterprise extends OkCodeHandler<EnterpriseItemDao> {

    private String enterpriseId;
    private String activeCode;
    private SuperActivity activity;

    public ActivateEnterprise(SuperActivity activity, String enterpriseId, String
            activeCode) {
        super(activity, true);
        this.activity = activity;
        this.enterpriseId = enterpriseId;
        this.activeCode = activeCode;
    }

    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.ENTERPRISE_ACTIVATE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // userId is read from preferences when the params are built, not when the handler is
        // constructed.
        params.put("userId", PrefsUtil.getAccountId());
        params.put("entId", enterpriseId);
        params.put("activeCode", activeCode);
        return params;
    }

    @Override
    public void handleSuccess(final ResponseWrapper<EnterpriseItemDao> response) {
        if (response.getData() != null) {
            // With the empty default, a missing role goes to the toast branch rather than the
            // switch dialog.
            String role = PrefsUtil.getLoginString("currclientrole", "");
            activity.onRequestSuccess();
            if (role.equals("business")) {
                new BaseCallDialog(activity, "公司激活成功，是否切换到该公司") {
                    @Override
                    public void onCall() {
                        // The id is turned into a string by concatenation, so a numeric id of 42
                        // is sent as "42".
                        HttpManager.getInstance().repost(activity, new SwitchEnterprise(activity, response.getData().getId() + ""));
                    }
                }.show();
            } else {
                ToastUtil2.showAppToast("激活成功");
            }

        }
    }

    @Override
    public void handleFailure(ResponseWrapper<EnterpriseItemDao> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }
}
