/*
 * Uploads a recorded video together with the current account id. On success it opens
 * AllRoundedPersonActivity, tells VideoVerifyPlayingActivity the upload finished, and closes that
 * screen. On failure it shows the server message and reports the upload finished, leaving the
 * screen open.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import android.content.Intent;

import com.renmetra.yzf.activity.personal.qcr.AllRoundedPersonActivity;
import com.renmetra.yzf.activity.personal.qcr.qkkocr.VideoVerifyPlayingActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import java.io.File;

public class VideoUploadTask extends OkCodeHandler<String> {
    private VideoVerifyPlayingActivity activity;
    private String videoPath;

    public VideoUploadTask(VideoVerifyPlayingActivity context, String videoPath) {
        super(context, true);
        activity = context;
        this.videoPath = videoPath;
    }

    @Override
    public String getUrl() {
        return "https://appapi.company.example" + ApiUrls.WX_SAVE_ENTREPRENEUR_VIDEO;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        try {
            File file = new File(videoPath);
            params.put("videoFile", file);
            // The account id comes from PrefsUtil when the params are built, not when the task is
            // created.
            params.put("dzfUserId", PrefsUtil.getAccountId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void handleSuccess(ResponseWrapper<String> response) {
        // Success ignores the response data; any successful response leads to the next screen.
        ToastUtil2.showAppToast("上传成功");
        activity.startActivity(new Intent(activity, AllRoundedPersonActivity.class));
        activity.onUploadFinished();
        activity.finish();
    }

    @Override
    public void handleFailure(ResponseWrapper<String> response) {
        ToastUtil2.showAppToast(response.getMessage());
        // onUploadFinished is called on both outcomes, so the screen is notified whether the
        // upload worked or not.
        activity.onUploadFinished();
    }
}
