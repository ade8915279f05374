/*
 * Uploads one invoice photo to invoice/imageRecognition.json for PictureIdentifyActivity and
 * reports either a recognition result or a failure message back to it.
 */
package com.renmetra.yzf.modelfpcy.request;

import com.renmetra.yzf.modelfpcy.model.PictureRecognitionResult;
import com.renmetra.yzf.modelfpcy.ui.PictureIdentifyActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.io.File;

import org.json.JSONObject;

public class PictureRecognitionRequest extends AbsBaseAPIRequest<PictureIdentifyActivity, PictureRecognitionResult> {

    public PictureRecognitionRequest(PictureIdentifyActivity activity,  File file) {
        super(activity, true, "压缩上传中...");

        // The photo file is attached under the parameter name imageurl.
        addFileParam("imageurl", file);
    }
    @Override
    public String getUrl() {
        return "invoice/imageRecognition.json";
    }

    @Override
    public void onProgress(PictureIdentifyActivity activity, long tag, long soFarBytes) {
    }

    @Override
    public void onFailure(PictureIdentifyActivity activity, int tag, PictureRecognitionResult result, String message) {
        activity.onRecognitionFailed(message);
    }

    @Override
    public void onSuccess(PictureIdentifyActivity activity, int tag, PictureRecognitionResult result, String message, JSONObject jsondata) {
        // An empty success reply is handled like a failure, so the screen gets onRecognitionFailed
        // with the server message either way.
        if (result != null) {
            activity.showRecognitionResult(result);
        } else {
            activity.onRecognitionFailed(message);
        }
    }

}
