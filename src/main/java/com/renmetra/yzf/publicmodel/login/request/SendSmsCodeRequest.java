/*
 * Asks the server to text a verification code to a mobile number for a given operate value. The
 * answer's data is a Boolean, and only TRUE counts as sent: it posts EventMessage 1203 on the
 * default EventBus and shows a confirmation toast. FALSE, null or a failure shows the server
 * message instead.
 */
package com.renmetra.yzf.publicmodel.login.request;

import android.app.Activity;

import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送验证码网络请求
 * {@link #mobile 手机号}
 * {@link #operate 操作码}
 */

public class SendSmsCodeRequest extends OkCodeHandler<Boolean> {

    private final String mobile;
    private final String operate;
    private Activity activity;

    public SendSmsCodeRequest(Activity context, String mobile, String operate) {
        super(context, true);
        activity = context;
        this.mobile = mobile;
        this.operate = operate;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("operate", operate);
        params.put("sign", "dzf");
        // Unlike the login requests, no device or common parameters are added; the fixed sign
        // value travels with every call.
        return params;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.SEND_MOBILE_CODE;
    }

    @Override
    public void handleSuccess(ResponseWrapper<Boolean> response) {
        // Boolean.TRUE.equals keeps a null data value from throwing on unboxing, so null falls
        // through to the else branch and shows the message.
        if (Boolean.TRUE.equals(response.getData())) {
            EventBus.getDefault().post(new EventMessage(1203));
            ToastUtil2.showAppToast("短信发送成功");
        } else {
            ToastUtil2.showAppToast(response.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<Boolean> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }

}
