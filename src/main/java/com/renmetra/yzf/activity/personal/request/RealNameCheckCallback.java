/*
 * Posts the stored auth token to the real-name check endpoint and acts on the Boolean result. True
 * opens AllRoundedPersonActivity; otherwise, and on any failure, the response message is shown as
 * a toast.
 */
package com.renmetra.yzf.activity.personal.request;

import android.app.Activity;
import android.content.Intent;

import com.renmetra.yzf.activity.personal.qcr.AllRoundedPersonActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

public class RealNameCheckCallback extends OkCodeHandler<Boolean> {
    private final Activity activity;

    public RealNameCheckCallback(Activity activity) {
        super(activity, false);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.WX_AUTH_TOKEN_CHECK;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The token is read when the request is built, so it reflects the current login.
        params.put("authToken", PrefsUtil.getToken());
        return params;
    }

    @Override
    public void handleSuccess(ResponseWrapper<Boolean> response) {
        // Boolean.TRUE.equals treats null data as false, so a missing result shows the message
        // instead of throwing.
        if (Boolean.TRUE.equals(response.getData())){
            activity.startActivity(new Intent(activity, AllRoundedPersonActivity.class));
        }else {
            ToastUtil2.showAppToast(response.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<Boolean> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }
}
