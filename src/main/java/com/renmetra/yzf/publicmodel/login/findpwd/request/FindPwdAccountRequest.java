/*
 * Looks up the accounts tied to an entered account name and chooses the next recovery step. The
 * account is posted with device parameters added. On a 200 response with data, an empty mobile
 * opens ChoosePhoneActivity with the authCode and platform user list, while a present mobile
 * chains a CheckAuthCodeRequest that sends the SMS. Failure code 30235 opens NoBindMobileActivity
 * and finishes the current screen; other failures toast the server's message.
 */
package com.renmetra.yzf.publicmodel.login.findpwd.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.publicmodel.login.findpwd.ChoosePhoneActivity;
import com.renmetra.yzf.publicmodel.login.findpwd.NoBindMobileActivity;
import com.renmetra.yzf.publicmodel.login.findpwd.dao.FindPwdDao;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class FindPwdAccountRequest extends OkCodeHandler<FindPwdDao> {

    private final SuperActivity activity;
    private final String account;

    public FindPwdAccountRequest(SuperActivity activity, String account) {
        super(activity, true);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.FIND_PASSWORD_LIST;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        p.put("account", account);
        // Unlike the other recovery requests shown, this one wraps its parameters with
        // RequestParamsBuilder's device fields.
        return RequestParamsBuilder.withDeviceParams(p);
    }

    @Override
    public void handleSuccess(ResponseWrapper<FindPwdDao> respWrapper) {
        // A success callback with a code other than 200, or with null data, ends silently with no
        // navigation or toast.
        if (respWrapper.getCode() == 200) {
            if (respWrapper.getData() != null) {
                FindPwdDao dao = respWrapper.getData();
                if (TextUtils.isEmpty(dao.getMobile())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("authCode", dao.getAuthCode());
                    // The platform user list must be a Serializable implementation for this cast
                    // to succeed.
                    bundle.putSerializable("listaccount", (Serializable) dao.getPlatformUsers());
                    activity.openActivity(ChoosePhoneActivity.class, bundle);
                } else {
                    // Chains the SMS send with the authCode and mobile from the response. That
                    // request's success then decides between restarting a countdown and opening
                    // the code screen.
                    HttpManager.getInstance().repost(activity, new CheckAuthCodeRequest(activity, dao.getAuthCode(), dao.getMobile()));
                }
            }
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<FindPwdDao> respWrapper) {
        if (respWrapper.getCode() == 30235) {
            activity.openActivity(NoBindMobileActivity.class);
            // Finishing removes this screen, so going back from NoBindMobileActivity does not
            // return to it.
            activity.finish();
        } else {
            ToastUtil2.showAppToast(respWrapper.getMessage());
        }
    }
}
