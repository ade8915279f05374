/*
 * Asks the server to switch to targetRole and reads a JSON reply with a boolean data flag. When
 * the flag is true, "personal" opens PersonalMainActivity and enables personal mode, and any other
 * role opens LoginSelectCompanyActivity_. A false flag shows the server message as a toast, and a
 * failed request shows a connection error.
 */
package com.renmetra.yzf.publicmodel.request;

import android.app.Activity;
import android.content.Intent;

import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.helper.PersonalModeHelper;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.enterprise.LoginSelectCompanyActivity_;
import com.renmetra.yzf.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class RoleRedirectHandler extends JsonResponseHandler {
    private final Activity activity;
    private final String targetRole;

    public RoleRedirectHandler(Activity activity, String targetRole) {
        super(activity);
        this.activity = activity;
        this.targetRole = targetRole;
    }

    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.CHANGE_ROLE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams requestParams = new RequestParams();
        // The role name is sent as given to the constructor.
        requestParams.add("targetRole", targetRole);
        return requestParams;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        ToastUtil2.showAppToast("连接失败，请稍候重试");

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // The reply bytes are decoded with the platform default charset before JSON parsing.
        BoolDataDao boolDataDao = JsonUtil.fromJson(new String(responseBody), BoolDataDao.class);
        if (boolDataDao.isData()) {
            // Any role other than "personal" goes to company selection.
            if (targetRole.equals("personal")) {
                launchActivity(PersonalMainActivity.class);
                PersonalModeHelper.enablePersonalMode();
            } else {
                ((SuperActivity) activity).openActivity(LoginSelectCompanyActivity_.class);
            }
        } else {
            ToastUtil2.showAppToast(boolDataDao.getMsg());
        }
    }

    /**
     * 启动一个Activity
     */
    public void launchActivity(Class<?> aClass) {
        Intent intent = new Intent(activity, aClass);
        activity.startActivity(intent);
    }

}
