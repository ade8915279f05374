/*
 * Posts the authCode to the find-password SMS send endpoint and acts only when the result is true.
 * If the request comes from the SMS code screen, it restarts that screen's countdown. From any
 * other screen, it opens FindPwdMsgCodeActivity with the phone number and authCode in a bundle. A
 * false or null result does nothing; a failure shows the server's message as a toast.
 */
package com.renmetra.yzf.publicmodel.login.findpwd.request;

import android.os.Bundle;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.login.findpwd.FindPwdMsgCodeActivity;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

public class CheckAuthCodeRequest extends OkCodeHandler<Boolean> {

    private final SuperActivity activity;
    private final String authCode;
    private final String phone;

    public CheckAuthCodeRequest(SuperActivity activity, String authCode, String phone) {
        super(activity, true);
        this.activity = activity;
        this.authCode = authCode;
        this.phone = phone;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.FIND_PASSWORD_MOBILE_SEND;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        // Only the authCode is posted. The phone is kept solely to pass to the next screen.
        p.put("authCode", authCode);
        return p;
    }

    @Override
    public void handleSuccess(ResponseWrapper<Boolean> respWrapper) {
        // Boolean.TRUE.equals treats null data the same as false, so neither one navigates.
        if (Boolean.TRUE.equals(respWrapper.getData())) {
            // A resend from the SMS screen itself only restarts its wait.
            if (activity instanceof FindPwdMsgCodeActivity) {
                ((FindPwdMsgCodeActivity) activity).startCountDown();
                return;
            }
            // 跳转到发送验证码界面
            Bundle bundle = new Bundle();
            // These bundle keys are handed to the opened activity as-is, so renaming one means
            // changing the code that reads it.
            bundle.putString("phonenum", phone);
            bundle.putString("authCode", authCode);
            activity.openActivity(FindPwdMsgCodeActivity.class, bundle);
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<Boolean> respWrapper) {
        ToastUtil2.showAppToast(respWrapper.getMessage());
    }
}
