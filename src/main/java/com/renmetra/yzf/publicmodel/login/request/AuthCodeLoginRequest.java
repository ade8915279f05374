/*
 * Signs in with an auth code alone. getUrl targets the forced-login endpoint and getParams carries
 * only authCode. A 200 answer passes the returned login data to LoginNavigator, and any other code
 * or a failure shows the server's message as a toast.
 */
package com.renmetra.yzf.publicmodel.login.request;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.login.LoginNavigator;
import com.renmetra.yzf.publicmodel.login.dao.LoginDataDao;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

/**
 * 授权码登陆
 * 通过 authCode 进行登陆
 */
public class AuthCodeLoginRequest extends OkCodeHandler<LoginDataDao> {

    private final SuperActivity activity;
    private final String authCode;

    public AuthCodeLoginRequest(SuperActivity activity, String authCode) {
        super(activity, true);
        this.activity = activity;
        this.authCode = authCode;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.LOGIN_FORCE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // No device or common parameters are added here, unlike the password and SMS logins, so
        // the auth code is the whole payload.
        params.put("authCode", authCode);
        return params;
    }

    @Override
    public void handleSuccess(ResponseWrapper<LoginDataDao> response) {
        if (response.getCode() == 200) {
            // The empty third argument is the same one that every login and register request here
            // passes.
            LoginNavigator.navigateAfterLogin(activity, response.getData(),"");
        } else {
            ToastUtil2.showAppToast(response.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<LoginDataDao> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }

}
