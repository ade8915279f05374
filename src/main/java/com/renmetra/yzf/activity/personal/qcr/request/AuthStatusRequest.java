/*
 * Fetches the current account's verification state and sends the user to the next step of the
 * flow. The request carries the account id stored in preferences. On success the video flag is
 * checked first and the signature flag second; each route opens its page and then posts event 1206
 * so the flow pages that listen for it close. Missing data does nothing, and a failure shows the
 * server's message as a toast.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import android.Manifest;
import android.support.annotation.NonNull;
import android.content.Intent;
import android.util.Log;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.AllRoundedPersonActivity;
import com.renmetra.yzf.activity.personal.qcr.OfficeListActivity;
import com.renmetra.yzf.activity.personal.qcr.bean.QCRUserInfoBean;
import com.renmetra.yzf.activity.personal.qcr.qkkocr.VideoVerifyRecordActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class AuthStatusRequest extends OkCodeHandler<QCRUserInfoBean> {
    /**
     * The page that started the request; every navigation and event post goes through it.
     */
    private AbsBaseActivity activity;

    public AuthStatusRequest(AbsBaseActivity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://api.app.example" + ApiUrls.WX_GET_ENTREPRENEUR;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The id comes from PrefsUtil.getAccountId and is sent as dzfUserId.
        params.put("dzfUserId", PrefsUtil.getAccountId());
        return params;
    }

    @Override
    public void handleSuccess(ResponseWrapper<QCRUserInfoBean> wrapper) {
        // A success with no data opens nothing and posts no event.
        if (wrapper.getData() != null) {
            QCRUserInfoBean bean = wrapper.getData();  //data中有用户认证信息
            // Video verification not done: camera, microphone and storage must be granted before
            // the recording page opens.
            if (!bean.isVideoAuth()) {
                requestPermissionsAndVerify();
            } else {
                if (!bean.isSignAuth()) {
                    activity.openActivity(OfficeListActivity.class);
                    activity.postEvent(new EventMessage(1206));  //1206：关闭认证流程中的页面
                } else {
                    Intent intent = new Intent(activity, AllRoundedPersonActivity.class);
                    activity.startActivity(intent);
                    activity.postEvent(new EventMessage(1206));
                }
            }
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<QCRUserInfoBean> wrapper) {
        ToastUtil2.showAppToast(wrapper.getMessage());
    }


    /**
     * Uses request code 10, as the recording page does. On success, the granted list is logged,
     * VideoVerifyRecordActivity opens and 1206 closes the earlier flow pages. A refusal only shows
     * a toast, so the user stays on the current page and no event is posted.
     */
    private void requestPermissionsAndVerify() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
        PermissionDialogHelper.requestPermissions(activity, 10, new PermissionListener() {
            @Override
            public void onSucceed(int i, @NonNull List<String> list) {
                Log.d("DMZ", "===============" + new Gson().toJson(list));
                activity.openActivity(VideoVerifyRecordActivity.class);
                activity.postEvent(new EventMessage(1206));
            }

            @Override
            public void onFailed(int i, @NonNull List<String> list) {
                ToastUtil2.showAppToast(activity.getApplication().getString(R.string.you_need_open_writeAndCamera_str));
            }
        }, ResourceUtil.getString(R.string.you_need_open_location_confirm_str), permissions);
    }

}
