/*
 * Posts the authCode together with the new password to the password update endpoint. A true result
 * opens LoginWithAccountActivity and then calls PersonalModeHelper.reset. A false or null result,
 * and any failure, show the server's message as a toast and open no screen.
 */
package com.renmetra.yzf.publicmodel.login.findpwd.request;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.helper.PersonalModeHelper;
import com.loopj.android.http.RequestParams;

public class ResetPasswordRequest extends OkCodeHandler<Boolean> {

    private final SuperActivity activity;
    private final String authCode;
    private final String newPassword;

    public ResetPasswordRequest(SuperActivity activity, String authCode, String newPassword) {
        super(activity, true);
        this.activity = activity;
        this.authCode = authCode;
        this.newPassword = newPassword;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.FIND_PASSWORD_UPDATE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        p.put("authCode", authCode);
        // The new password is posted exactly as passed to the constructor; nothing here checks it.
        p.put("newPassword", newPassword);
        return p;
    }

    @Override
    public void handleSuccess(ResponseWrapper<Boolean> respWrapper) {
        // Boolean.TRUE.equals treats null data as a rejection, rather than throwing while
        // unboxing.
        if (Boolean.TRUE.equals(respWrapper.getData())) {
            activity.openActivity(LoginWithAccountActivity.class);
            PersonalModeHelper.reset();
        } else {
            ToastUtil2.showAppToast(respWrapper.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<Boolean> respWrapper) {
        ToastUtil2.showAppToast(respWrapper.getMessage());
    }
}
