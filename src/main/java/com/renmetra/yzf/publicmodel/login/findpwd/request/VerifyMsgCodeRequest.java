/*
 * Posts the authCode from earlier steps together with an SMS code to the code validation endpoint.
 * When the result is true, AgainSettingPasswordActivity opens with the same authCode carried
 * forward. A false or null result, or a failure, shows the server's message as a toast.
 */
package com.renmetra.yzf.publicmodel.login.findpwd.request;

import android.os.Bundle;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.login.findpwd.AgainSettingPasswordActivity;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

public class VerifyMsgCodeRequest extends OkCodeHandler<Boolean> {

    private final SuperActivity activity;
    private final String authCode;
    private final String code;

    public VerifyMsgCodeRequest(SuperActivity activity, String authCode, String code) {
        super(activity, true);
        this.activity = activity;
        this.authCode = authCode;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.FIND_PASSWORD_MOBILE_VALID;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        p.put("authCode", authCode);
        // The earlier authCode and the entered code are sent together in one post.
        p.put("code", code);
        return p;
    }

    @Override
    public void handleSuccess(ResponseWrapper<Boolean> respWrapper) {
        // Null data counts as a rejection here, just like false.
        if (Boolean.TRUE.equals(respWrapper.getData())) {
            Bundle bundle = new Bundle();
            // The authCode passed on is the one that was posted; nothing from the response is
            // forwarded.
            bundle.putString("authCode", authCode);
            activity.openActivity(AgainSettingPasswordActivity.class, bundle);
        } else {
            ToastUtil2.showAppToast(respWrapper.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<Boolean> respWrapper) {
        // Failure handling matches the false-result branch: only a toast of the server's message,
        // with no navigation.
        ToastUtil2.showAppToast(respWrapper.getMessage());
    }
}
