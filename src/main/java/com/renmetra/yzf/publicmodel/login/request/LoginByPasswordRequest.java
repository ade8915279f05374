/*
 * Signs in with a login name, either user name or phone, and a password. getParams sends both
 * along with device parameters. On success it records the login time and loginName as an analytics
 * profile, then hands the login data to LoginNavigator. On failure it either opens a force-login
 * dialog or sends the message to the activity's error display.
 */
package com.renmetra.yzf.publicmodel.login.request;

import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.publicmodel.login.LoginNavigator;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.publicmodel.login.dao.LoginDataDao;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.view.dialog.ForceLoginDialog;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户名或手机号登陆
 * {@link #loginName}
 * {@link #password}
 */
public class LoginByPasswordRequest extends OkCodeHandler<LoginDataDao> {

    private final LoginWithAccountActivity activity;
    private final String loginName;
    private final String password;

    public LoginByPasswordRequest(LoginWithAccountActivity activity, String loginName, String password) {
        super(activity, true);
        this.activity = activity;
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.LOGIN;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("loginName", loginName);
        params.put("password", password);
        // Every login and register request here uses withDeviceParams, while the logout and
        // company-list calls use withCommonParams.
        return RequestParamsBuilder.withDeviceParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<LoginDataDao> response) {
        // The profile update sits in its own try, so a JSONException is only printed and the
        // navigation below still runs.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("last_login_time", DateUtil.currentDateTime());
            // loginName is stored as the phone number even when the user typed a user name.
            jsonObject.put("phone_number", loginName);
            SensorsDataAPI.sharedInstance().profileSet(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other login requests, the code is not checked for 200 here, so any answer
        // handed to handleSuccess navigates.
        LoginNavigator.navigateAfterLogin(activity, response.getData(),"");

    }

    @Override
    public void handleFailure(ResponseWrapper<LoginDataDao> response) {
        // Failure code 30501 shows no error: the account is signed in elsewhere, and the answer's
        // data carries an auth code with which the user may confirm to sign in here
        // (ForceLoginDialog -> AuthCodeLoginRequest). Every other failure code goes to the
        // activity's error display.
        if (response.getCode() == 30501) {
            // getJson may be null, and the data object or its authCode may be absent. Each of
            // these cases yields an empty auth code rather than throwing, because optString
            // returns "" for a missing key, so the dialog still opens.
            JSONObject data = response.getJson() == null ? null : response.getJson().optJSONObject("data");
            new ForceLoginDialog(activity, loginName, data == null ? "" : data.optString("authCode")).show();
        } else {
            // The message goes to the login screen's own error display rather than a toast, unlike
            // the SMS and register requests.
            activity.showError(response.getMessage());
        }

    }

}
