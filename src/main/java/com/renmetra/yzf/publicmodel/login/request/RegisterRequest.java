/*
 * Registers a new account from a mobile number, an SMS code and a password, and signs the user
 * straight in. getParams sends all three with device parameters. On a 200 answer the returned
 * login data goes to LoginNavigator, and the registration time and mobile are recorded as an
 * analytics profile. Any other code or a failure shows the server message as a toast.
 */
package com.renmetra.yzf.publicmodel.login.request;

import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.publicmodel.login.LoginNavigator;
import com.renmetra.yzf.publicmodel.login.RegisterActivity;
import com.renmetra.yzf.publicmodel.login.dao.LoginDataDao;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * <p>
 * {@link #mobile 手机号}
 */

public class RegisterRequest extends OkCodeHandler<LoginDataDao> {

    private final RegisterActivity activity;
    private final String mobile;
    private final String code;
    private final String password;

    public RegisterRequest(RegisterActivity activity, String mobile, String code, String password) {
        super(activity, true);
        this.activity = activity;
        this.mobile = mobile;
        this.code = code;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.REGISTER_MOBILE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        return RequestParamsBuilder.withDeviceParams(params);
    }

    @Override
    public void handleSuccess(ResponseWrapper<LoginDataDao> response) {
        if (response.getCode() == 200) {
            // Navigation starts before the analytics profile is set, the reverse of the password
            // login, and a JSONException there is only printed without undoing the navigation.
            LoginNavigator.navigateAfterLogin(activity, response.getData(),"");
            try {
                JSONObject jsonObject = new JSONObject();
                // register_time is taken on the device when the answer is handled, not from the
                // server's data.
                jsonObject.put("register_time",  DateUtil.currentDateTime() );
                jsonObject.put("phone_number",  this.mobile );
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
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
