/*
 * Asks the server whether the user has a password and passes a code-200 reply to
 * AccountSafeActivity.setPasswordState; any other code shows the server message instead.
 */
package com.renmetra.yzf.publicmodel.setting.account.request;

import android.app.Activity;

import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.yzf.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class PasswordStatusRequest extends JsonResponseHandler {
    private final Activity activity;

    /**
     * The activity must be an AccountSafeActivity, because onSuccess casts it;
     * AccountSafeActivity.initView passes itself.
     */
    public PasswordStatusRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.HAS_PASSWORD;
    }

    @Override
    public RequestParams getParams() {
        // The status query carries no parameters.
        return null;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        String jsonStr = new String(responseBody);
        BoolDataDao resultDao = JsonUtil.fromJson(jsonStr, BoolDataDao.class);
        // The whole reply is passed on, and setPasswordState then reads its data flag to choose
        // label and route.
        if (resultDao.getCode() == 200) {
            ((AccountSafeActivity) activity).setPasswordState(resultDao);
        } else {
            ToastUtil2.showAppToast(resultDao.getMsg());
        }
    }

}
