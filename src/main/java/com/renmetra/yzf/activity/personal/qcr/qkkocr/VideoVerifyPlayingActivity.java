package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.request.FaceVideoUploadTask;
import com.renmetra.yzf.activity.personal.qcr.request.VideoUploadTask;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;

/**
 * Plays back the clip a record page made ("videoPath") and lets the user record it again or
 * upload it. "type" picks the upload: "face" goes through FaceVideoUploadTask, any other type
 * through VideoUploadTask.
 */
public class VideoVerifyPlayingActivity extends AbsBaseActivity {

    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.record_time)
    TextView recordTime;
    @BindView(R.id.record_again)
    TextView recordAgain;
    @BindView(R.id.image_start)
    ImageView imageStart;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.seekbar)
    SeekBar seekbar;

    private String videoPath;
    private String type;
    private final Handler handler = new Handler();
    /**
     * Moves the seek bar and the seconds along with the playback, twice a second while it plays.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress(video.getCurrentPosition());
            if (video.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.video_verify_playing_activity;
    }

    @Override
    public void initView() {
        titleTextView.setText("视频认证");
        videoPath = getIntent().getStringExtra("videoPath");
        type = getIntent().getStringExtra("type");
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                seekbar.setMax(video.getDuration());
                showProgress(0);
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressUpdater);
                imageStart.setImageResource(R.drawable.icon_video_play);
                showProgress(0);
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a drag by the user moves the video; the updater's own changes do not.
                if (fromUser) {
                    video.seekTo(progress);
                    recordTime.setText((progress / 1000) + " 秒");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        video.setVideoPath(videoPath);
    }

    @OnClick({R.id.record_again, R.id.image_start, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_again:
                // The record page is still below this one, so closing this page records again.
                finish();
                break;
            case R.id.image_start:
                if (video.isPlaying()) {
                    video.pause();
                    handler.removeCallbacks(progressUpdater);
                    imageStart.setImageResource(R.drawable.icon_video_play);
                } else {
                    video.start();
                    imageStart.setImageResource(R.drawable.icon_video_pause);
                    handler.post(progressUpdater);
                }
                break;
            case R.id.tv_update:
                // A video takes longer than a normal request; onUploadFinished sets the timeout
                // back.
                HttpManager.getInstance().resetTimeout();
                if ("face".equals(type)) {
                    HttpManager.getInstance().repost(this, new FaceVideoUploadTask(this, videoPath));
                } else {
                    HttpManager.getInstance().repost(this, new VideoUploadTask(this, videoPath));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the upload tasks once their answer has been handled.
     */
    public void onUploadFinished() {
        HttpManager.getInstance().applyTimeout();
    }

    private void showProgress(int position) {
        seekbar.setProgress(position);
        recordTime.setText((position / 1000) + " 秒");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (video.isPlaying()) {
            video.pause();
            imageStart.setImageResource(R.drawable.icon_video_play);
        }
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        if (video != null) {
            video.stopPlayback();
        }
        super.onDestroy();
    }
}
