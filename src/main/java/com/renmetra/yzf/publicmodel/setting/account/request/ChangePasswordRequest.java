/*
 * Sends the old, new and repeated password to the update-password endpoint. On a reply whose data
 * flag is true, it tells the host activity through onRequestSuccess and then calls
 * PersonalModeHelper.logout(); otherwise it toasts the server message.
 */
package com.renmetra.yzf.publicmodel.setting.account.request;

import android.app.Activity;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.helper.PersonalModeHelper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ChangePasswordRequest extends JsonResponseHandler {
    private final Activity activity;
    private final String oldPassword;
    private final String newPassword;
    private final String repPassword;

    /**
     * The activity must be a SuperActivity, because onSuccess casts it and any other Activity
     * would throw ClassCastException on a successful reply.
     */
    public ChangePasswordRequest(Activity activity, String oldPsw, String newPsw, String verifyPsw) {
        super(activity);
        this.activity = activity;
        this.oldPassword = oldPsw;
        this.newPassword = newPsw;
        this.repPassword = verifyPsw;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.UPDATE_PASSWORD;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.add("oldPassword", oldPassword);
        params.add("newPassword", newPassword);
        params.add("repPassword", repPassword);
        return params;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Adds nothing beyond the superclass handling.
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        String jsonStr = new String(responseBody);
        BoolDataDao resultDao = JsonUtil.fromJson(jsonStr, BoolDataDao.class);

        // Only the data flag is checked, not getCode(). onRequestSuccess runs before logout, so
        // the host is told of success first.
        if (resultDao.isData()) {
            ((SuperActivity) activity).onRequestSuccess();
            PersonalModeHelper.logout();
        } else {
            ToastUtil2.showAppToast(resultDao.getMsg());
        }
    }
}
