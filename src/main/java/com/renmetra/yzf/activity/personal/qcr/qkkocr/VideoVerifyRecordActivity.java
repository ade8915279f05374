package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;

/**
 * Records the entrepreneur's video, reached from AuthStatusRequest while the video step is open.
 * It records like the face-verify page, but has no code to read, and the title bar's right image
 * turns to the other camera. The clip goes to VideoVerifyPlayingActivity with type "video", which
 * uploads it through VideoUploadTask.
 */
public class VideoVerifyRecordActivity extends FaceVerifyRecordActivity {

    @BindView(R.id.right_img)
    ImageView rightImg;

    @Override
    public int getLayoutId() {
        return R.layout.video_verify_record_activity;
    }

    @Override
    protected String getVideoType() {
        return "video";
    }

    @Override
    @OnClick({R.id.right_img, R.id.image_start})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.right_img) {
            switchCamera();
        } else {
            super.onViewClicked(view);
        }
    }
}
