/*
 * Signs in as a chosen identity using the auth code plus an optional user id and enterprise id.
 * These go to the choose-login endpoint with device parameters. A 200 answer passes the login data
 * to LoginNavigator, and any other code or a failure shows the server message as a toast.
 */
package com.renmetra.yzf.publicmodel.login.request;

import android.text.TextUtils;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.publicmodel.login.LoginNavigator;
import com.renmetra.yzf.publicmodel.login.dao.LoginDataDao;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

/**
 * 快捷登陆
 * 通过授权码、用户id、企业id组合登陆，用户id和企业id为空时不传
 */
public class ShortcutLoginRequest extends OkCodeHandler<LoginDataDao> {

    private final SuperActivity activity;
    private final String authCode;
    private final String userId;
    private final String entId;

    public ShortcutLoginRequest(SuperActivity activity, String authCode, String userId, String entId) {
        super(activity, true);
        this.activity = activity;
        this.authCode = authCode;
        this.userId = userId;
        this.entId = entId;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.LOGIN_CHOOSE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("authCode", authCode);
        // TextUtils.isEmpty treats null and "" alike, so either one omits the key; for example,
        // userId "" with entId "e1" sends authCode and entId only.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(entId)) {
            params.put("entId", entId);
        }
        // Device parameters join the payload last, as in the password and SMS logins.
        return RequestParamsBuilder.withDeviceParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<LoginDataDao> response) {
        if (response.getCode() == 200) {
            // The empty third argument matches the other login requests.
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
