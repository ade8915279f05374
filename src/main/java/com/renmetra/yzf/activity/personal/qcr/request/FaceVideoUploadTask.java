/*
 * Uploads a recorded face video for real-name validation and reports the result back to
 * VideoVerifyPlayingActivity. On a TRUE result it queues an AuthStatusRequest, tells the screen
 * the upload finished, and closes the screen. On every other outcome it shows the server message
 * and reports the upload finished.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import com.renmetra.yzf.activity.personal.qcr.qkkocr.VideoVerifyPlayingActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class FaceVideoUploadTask extends OkCodeHandler<Boolean> {
    private VideoVerifyPlayingActivity activity;
    private String videoPath;

    public FaceVideoUploadTask(VideoVerifyPlayingActivity context, String videoPath) {
        super(context, true);
        activity = context;
        this.videoPath = videoPath;
    }

    @Override
    public String getUrl() {
        return "https://appapi.company.example" + ApiUrls.REALNAME_FACE_VALID;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        try {
            File file = new File(videoPath);
            params.put("faceVideo", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void handleSuccess(ResponseWrapper<Boolean> response) {
        // A false or missing result shows the server message and calls onUploadFinished; the
        // screen stays open.
        if (Boolean.TRUE.equals(response.getData())) {
            ToastUtil2.showAppToast("上传成功");
            // The status request is queued with the activity as context before that activity is
            // finished below.
            HttpManager.getInstance().repost(activity, new AuthStatusRequest(activity));
            activity.onUploadFinished();
            activity.finish();
        } else {
            ToastUtil2.showAppToast(response.getMessage());
            activity.onUploadFinished();
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<Boolean> response) {
        // Failure takes the same path as a non-TRUE result: a message is shown and the screen
        // stays open.
        ToastUtil2.showAppToast(response.getMessage());
        activity.onUploadFinished();
    }
}
