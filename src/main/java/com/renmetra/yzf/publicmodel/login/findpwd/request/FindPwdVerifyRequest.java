/*
 * Posts an authCode and a userId, then routes the response the same way as the account lookup. An
 * empty mobile reopens ChoosePhoneActivity with the returned authCode and user list, and a present
 * mobile chains CheckAuthCodeRequest to send the SMS. Failure code 30235 switches to
 * NoBindMobileActivity and finishes this screen; any other failure shows the server's message as a
 * toast.
 */
package com.renmetra.yzf.publicmodel.login.findpwd.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.findpwd.ChoosePhoneActivity;
import com.renmetra.yzf.publicmodel.login.findpwd.NoBindMobileActivity;
import com.renmetra.yzf.publicmodel.login.findpwd.dao.FindPwdDao;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class FindPwdVerifyRequest extends OkCodeHandler<FindPwdDao> {

    private final SuperActivity activity;
    private final String authCode;
    private final String userId;

    public FindPwdVerifyRequest(SuperActivity activity, String authCode, String userId) {
        super(activity, true);
        this.activity = activity;
        this.authCode = authCode;
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.FIND_PASSWORD_ACCOUNT_CHOOSE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        // Only these two fields are sent; no device parameters are added here.
        p.put("authCode", authCode);
        p.put("userId", userId);
        return p;
    }

    @Override
    public void handleSuccess(ResponseWrapper<FindPwdDao> respWrapper) {
        // Unlike the account lookup, this does not check the response code; any non-null data is
        // acted on.
        if (respWrapper.getData() != null) {
            FindPwdDao dao = respWrapper.getData();
            // An empty or null mobile sends the user back to ChoosePhoneActivity, carrying the
            // newly returned authCode rather than the one that was posted.
            if (TextUtils.isEmpty(dao.getMobile())) {
                Bundle bundle = new Bundle();
                bundle.putString("authCode", dao.getAuthCode());
                bundle.putSerializable("listaccount", (Serializable) dao.getPlatformUsers());
                activity.openActivity(ChoosePhoneActivity.class, bundle);
            } else {
                // The SMS send uses the authCode returned by the server, not the one posted.
                HttpManager.getInstance().repost(activity, new CheckAuthCodeRequest(activity, dao.getAuthCode(), dao.getMobile()));
            }
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<FindPwdDao> respWrapper) {
        if (respWrapper.getCode() == 30235) {
            activity.openActivity(NoBindMobileActivity.class);
            activity.finish();
        } else {
            ToastUtil2.showAppToast(respWrapper.getMessage());
        }
    }
}
