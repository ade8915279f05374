/*
 * Uploads the signature image at /sdcard/sign.png for the current company on behalf of
 * MakeQianMingActivity. The image is read when getParams runs, so it must already be written by
 * then. The reply decides the next screen. Code 200 opens the upload activity with status 1 and an
 * empty message, then finishes this activity. Other codes open it with status 0 and the server
 * message, and this activity stays open.
 */
package com.renmetra.yzf.activity.index.contract.request;

import android.app.Activity;

import com.renmetra.yzf.activity.index.contract.MakeQianMingActivity;
import com.renmetra.yzf.activity.index.contract.bean.BaseStateBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;

/**
 * 上传签名
 */
public class SignUploadRequest extends JsonResponseHandler {
    private final MakeQianMingActivity activity;

    public SignUploadRequest(Activity activity) {
        // The Activity passed in must be a MakeQianMingActivity; the cast below throws
        // ClassCastException for any other.
        super(activity, true);
        this.activity = (MakeQianMingActivity) activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.SAVE_PERSON_SIGN;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getDzfPrefs().getString("corp", null));
        params.put("fileName", "sign.png");
        try {
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist. That is caught here, so the request still goes out with the other fields and
            // no file part.
            params.put("multipartFilebyte", new File("/sdcard/sign.png"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        super.onSuccess(statusCode, headers, bytes);
        if (bytes == null) {
            return;
        }
        try {
            BaseStateBean result = JsonUtil.fromJson(new String(bytes), BaseStateBean.class);
            handleResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResult(BaseStateBean result) {
        if (result.getCode() == 200) {
            // Status 1 with an empty message marks success for the upload activity, and finish is
            // called only after it has been opened.
            activity.openUploadActivity(1, "");
            activity.finish();
        } else {
            // Status 0 carries the server's message through to the upload activity instead of
            // showing a toast here.
            activity.openUploadActivity(0, result.getMsg());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);
    }
}
