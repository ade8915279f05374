/*
 * Signs in with a mobile number and an SMS code, sending both with device parameters. A 200 answer
 * whose data names a user, an enterprise list or platform users goes on to LoginNavigator. A 200
 * answer with none of these opens a register prompt for that mobile. Any other code or a failure
 * shows the server message as a toast.
 */
package com.renmetra.yzf.publicmodel.login.request;

import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.publicmodel.login.LoginNavigator;
import com.renmetra.yzf.publicmodel.login.LoginWithMsgActivity;
import com.renmetra.yzf.publicmodel.login.dao.LoginDataDao;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.dialog.RegisterPromptDialog;
import com.loopj.android.http.RequestParams;

/**
 * 验证码登陆
 * {@link #mobile}
 * {@link #code}
 */
public class LoginBySmsCodeRequest extends OkCodeHandler<LoginDataDao> {

    private final LoginWithMsgActivity activity;
    private final String mobile;
    private final String code;

    public LoginBySmsCodeRequest(LoginWithMsgActivity activity, String mobile, String code) {
        super(activity, true);
        this.activity = activity;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.LOGIN_MOBILE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        // Device parameters are added the same way as in the password login and registration
        // requests.
        return RequestParamsBuilder.withDeviceParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<LoginDataDao> response) {
        if (response.getCode() == 200) {
            LoginDataDao data = response.getData();
            // One non-null field is enough to navigate: for example, a null user with a non-null
            // but empty entList still goes to LoginNavigator.
            if (data == null || (data.getUser() == null && data.getEntList() == null
                    && data.getPlatformUsers() == null)) {
                // Nobody to sign in: the mobile has no account yet, so the user is offered to
                // register (or leaves the SMS login).
                new RegisterPromptDialog(activity, mobile).show();
                // Returning here keeps navigateAfterLogin from receiving null data or data with
                // all three fields null.
                return;
            }
            LoginNavigator.navigateAfterLogin(activity, data,"");
        } else {
            // A non-200 code inside a successful answer is shown the same way as a failure.
            ToastUtil2.showAppToast(response.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<LoginDataDao> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }

}
