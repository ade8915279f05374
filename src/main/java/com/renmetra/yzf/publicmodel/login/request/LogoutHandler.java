/*
 * Ends the session on the server and then tears it down locally, whatever the outcome. onSuccess
 * and onFailure run the same steps: broadcast close_websocket_connect, delete the JPush alias,
 * wipe both preference stores while keeping the saved account, reset the login flags, and tell
 * SettingActivity that logout is done. The two methods differ only in the order in which they
 * write the two flags.
 */
package com.renmetra.yzf.publicmodel.login.request;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.publicmodel.setting.SettingActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 注销
 * 无论请求成功与否都会：
 * 1. 通知关闭websocket连接
 * 2. 删除极光推送别名
 * 3. 清空sp，只保留登陆账号
 * 4. 通知设置页注销完成
 *
 */
public class LogoutHandler extends JsonResponseHandler {
    /**
     * This must be a SettingActivity, because both callbacks cast it to call onLogoutDone; any
     * other activity throws ClassCastException after the cleanup has already run.
     */
    private final Activity activity;

    public LogoutHandler(Activity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.LOGOUT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The request carries nothing but the common parameters.
        return RequestParamsBuilder.withCommonParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        Intent mIntent = new Intent();
        mIntent.setAction("close_websocket_connect");
        activity.sendBroadcast(mIntent);
        // The alias is removed through the application context rather than the activity.
        JPushInterface.deleteAlias(DZFApp.appContext, 1);
        // The account must be read before the stores are cleared; read afterwards, it would be
        // gone and nothing would be restored below.
        String account = PrefsUtil.getAccount();
        // commit writes synchronously, so both stores are empty before the flags and account below
        // are put back.
        PrefsUtil.getDzfPrefs().edit().clear().commit();
        PrefsUtil.getLoginPrefs().edit().clear().commit();

        // These values are written after the clear so that they survive it; without these writes,
        // the keys would simply be missing.
        PrefsUtil.putLoginBoolean("islogin", false);
        PrefsUtil.putLoginBoolean("isFirst4.0.0", false);
        PrefsUtil.putLoginString("account", account);

        ((SettingActivity) activity).onLogoutDone();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        Intent mIntent = new Intent();
        mIntent.setAction("close_websocket_connect");
        activity.sendBroadcast(mIntent);
        JPushInterface.deleteAlias(DZFApp.appContext, 1);
        // This is the same cleanup as in onSuccess, so a failed logout request still signs the
        // user out on this device.
        String account = PrefsUtil.getAccount();
        PrefsUtil.getDzfPrefs().edit().clear().commit();
        PrefsUtil.getLoginPrefs().edit().clear().commit();

        PrefsUtil.putLoginBoolean("isFirst4.0.0", false);
        PrefsUtil.putLoginBoolean("islogin", false);
        PrefsUtil.putLoginString("account", account);

        ((SettingActivity) activity).onLogoutDone();
    }
}
