/*
 * Records a short verification clip. Once camera, microphone and storage permissions are granted,
 * the surface callback opens a camera and starts a preview. A tap on start runs a countdown and a
 * MediaRecorder session that writes an MP4 to external storage. When the countdown ends, recording
 * stops and the file path goes to the playback page. Camera, recorder and surface holder are
 * shared fields, while isRecording, recorderStarted and cameraId carry state between the click
 * handler, the timer and the lifecycle callbacks; onPause frees everything and onResume brings the
 * camera back.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.camera.CameraSizeUtil;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The SurfaceHolder.Callback role lets creation of the preview surface drive opening the camera;
 * getVideoType is protected so a subclass can reuse the whole flow with another type.
 */
public class FaceVerifyRecordActivity extends AbsBaseActivity implements SurfaceHolder.Callback {
    private final String logTag = "DMZ";
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.record_time)
    TextView recordTime;
    @BindView(R.id.image_start)
    ImageView imageStart;
    @BindView(R.id.record_surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;

    /**
     * A new timer is made for each clip; onPause and onDestroy cancel it and set it to null.
     */
    private RecordCountdownTimer countDownTimer;
    /**
     * Null whenever no camera is held; openCamera and onResume treat null as the signal to open
     * one.
     */
    private Camera camera = null;
    /**
     * The holder handed to surfaceCreated; the preview and the recorder both draw into it. It
     * stays null until the surface first exists.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Created lazily by the first recording and set back to null by releaseRecorder, so the next
     * recording builds a fresh one.
     */
    private MediaRecorder recorder;
    /**
     * True from the tap on start until the clip stops or fails; it blocks a second start and
     * blocks camera switching.
     */
    private boolean isRecording = false;
    /**
     * Path of the last MP4 written; the timer's onFinish hands it to the playback page.
     */
    private String outputPath = "";
    private Camera.Parameters cameraParams;
    private static final int CAMERA_FRONT = 1;
    private static final int CAMERA_BACK = 0;
    /**
     * Fetched from the SurfaceView on each setupSurfaceHolder call; surfaceHolder is the one later
     * calls use.
     */
    private SurfaceHolder previewHolder;
    private boolean permissionGranted = false;
    /**
     * Set only after MediaRecorder.start returned, whereas isRecording is set before the attempt;
     * stopRecording and onPause use it to know whether a stop is needed.
     */
    private boolean recorderStarted = false;
    private boolean cameraReady = false;
    /**
     * 0 for the back camera and 1 for the front, the ids Camera.open takes; reopenCamera and the
     * recorder's orientation hint depend on it.
     */
    private int cameraId;


    @Override
    public int getLayoutId() {
        return R.layout.facevreify_record_activity;
    }


    @Override
    public void initView() {
        initTitleBar();
        titleTextView.setText("视频认证");
        // Event 1206 closes this page once the flow has moved on.
        registerEventBus();
        // Preview setup waits for this result: without a grant, no surface callback is added and
        // no camera opens.
        requestCameraPermissions();
        // Only the face-verify page has a code to read aloud; the entrepreneur-video page
        // (VideoVerifyRecordActivity) binds no tv_read_num.
        if (tvReadNum != null) {
            // A missing "code" extra gives null, which the TextView shows as empty.
            String verifyNumber = getIntent().getStringExtra("code");
            tvReadNum.setText(verifyNumber);
        }
    }

    /**
     * The "type" handed to VideoVerifyPlayingActivity with the clip; it picks the upload there.
     */
    protected String getVideoType() {
        return "face";
    }

    /**
     * Storage, camera and microphone are asked for in one request with code 10. Success adds the
     * surface callback; failure only shows a toast and leaves the page without a preview.
     */
    private void requestCameraPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
        PermissionDialogHelper.requestPermissions(this, 10, new PermissionListener() {
            @Override
            public void onSucceed(int i, @NonNull List<String> list) {
                permissionGranted = true;
                if (permissionGranted) {
                    setupSurfaceHolder();
                } else {
                    requestCameraPermissions();
                }
            }

            @Override
            public void onFailed(int i, @NonNull List<String> list) {
                ToastUtil2.showAppToast(getString(R.string.you_need_open_writeAndCamera_str));
            }
        }, ResourceUtil.getString(R.string.you_need_open_location_confirm_str), permissions);
    }

    /**
     * Registers this activity as the surface callback, so surfaceCreated opens the camera once the
     * SurfaceView's surface exists. PUSH_BUFFERS is the surface type that older Android releases
     * require for a camera preview.
     */
    public void setupSurfaceHolder() {
        previewHolder = mSurfaceView.getHolder();
        previewHolder.addCallback(this);
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    @OnClick({R.id.image_start})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_start) {
            if (isRecording) {
                ToastUtil2.showAppToast("正在录制");
            } else {
                // Runs 6000 ms with a tick every 1000 ms: onTick shows whole seconds left and
                // onFinish ends the clip, so each clip lasts about six seconds.
                countDownTimer = new RecordCountdownTimer(6000L, 1000L, DZFApp.appContext);
                countDownTimer.start();
                // The timer is already running when this call starts. If no camera is held,
                // camera.unlock throws, and the catch clears isRecording and cancels the timer.
                startRecording(camera);
            }

        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Kept so openCamera, reopenCamera and the recorder can reach the surface later.
        this.surfaceHolder = surfaceHolder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * On a fresh open it takes camera 0, then reopenCamera releases it and, because cameraId is
     * CAMERA_BACK, opens camera 1. A fresh open therefore ends on the front camera with the
     * SurfaceView rotated 180 degrees. After that, or when a camera is already held, it applies
     * CameraSizeUtil's preview size and continuous video focus, binds the preview to
     * surfaceHolder, turns the display 90 degrees and starts the preview.
     */
    public void openCamera() {
        cameraId = CAMERA_BACK; //默认后置摄像头
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);//打开当前选中的摄像头
                reopenCamera();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                // No camera, or it is held elsewhere: none is kept open.
                e.printStackTrace();
                releaseCamera();
            }
        }
        if (camera != null) {
            try {
                cameraParams = camera.getParameters();
                Camera.Size psize = CameraSizeUtil.getPreviewSize(camera);
                cameraParams.setPreviewSize(psize.width, psize.height);
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);  //连续对焦
                camera.setParameters(cameraParams);
                camera.setPreviewDisplay(surfaceHolder);
                camera.setDisplayOrientation(90);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns to the other camera. Not while a clip is recording, nor before the camera is open.
     */
    protected void switchCamera() {
        if (isRecording) {
            ToastUtil2.showAppToast("正在录制");
            return;
        }
        if (camera == null) {
            return;
        }
        try {
            reopenCamera();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    /**
     * Releases the held camera and opens the other one, flipping cameraId between 0 and 1; the
     * caller must already hold an open camera. Only the switch to the front camera rotates the
     * SurfaceView. Size and focus are not set here; openCamera sets them after this call.
     */
    private void reopenCamera() throws IOException {
        camera.stopPreview();
        camera.release();
        if (cameraId == CAMERA_FRONT) {
            cameraId = CAMERA_BACK;
            camera = Camera.open(CAMERA_BACK);
        } else {
            if (cameraId == CAMERA_BACK) {
                cameraId = CAMERA_FRONT;
                camera = Camera.open(CAMERA_FRONT);
                mSurfaceView.setRotation(180);
            }
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
        // Any camera change leaves the page out of the recording state.
        isRecording = false;
    }

    @SuppressLint("LongLogTag")
    public void startRecording(Camera camera) {
        isRecording = true;
        if (!recorderStarted) {
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            try {
                // MediaRecorder may use the camera only while it is unlocked; stopRecording and
                // releaseRecorder lock it again.
                camera.unlock();
                recorder.setCamera(camera);
                // Both sources must be set before setProfile, which fills in output format,
                // encoders, frame size and bit rates from the device's 720p profile.
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_720P));
                String savePath = getSaveDirectory();
                if (savePath != null) {
                    // Clips go into a dlysc folder under the external storage root; mkdir creates
                    // only this last folder.
                    File outDir = new File(savePath + "/dlysc");
                    Log.i(logTag, outDir.exists() + "");
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }
                    outputPath = outDir + "/" + buildVideoFileName() + ".mp4";
                    recorder.setOutputFile(outputPath);
                    // The front camera gets a 270-degree rotation hint written into the file; the
                    // back camera gets none.
                    if (cameraId == CAMERA_FRONT) {
                        recorder.setOrientationHint(270);
                    }

                    recorder.setPreviewDisplay(surfaceHolder.getSurface());

                    Log.d(logTag, "bf mRecorder.prepare()");
                    // prepare must follow every setter and precede start; a failure in either
                    // lands in the catch below.
                    recorder.prepare();
                    Log.d(logTag, "af mRecorder.prepare()");

                    Log.d(logTag, "bf mRecorder.start()");
                    recorder.start();
                    Log.d(logTag, "af mRecorder.start()");
                    // Set only after start returned, so a failed start never makes stopRecording
                    // or onPause treat a clip as running.
                    recorderStarted = true;
                    imageStart.setImageResource(R.drawable.icon_recording);
                    Log.i(logTag, outputPath);
                } else {
                    // Unmounted storage is handled by the same catch as any other failure.
                    throw new IOException("external storage not mounted");
                }
            } catch (Exception e) {
                e.printStackTrace();
                releaseRecorder();
                isRecording = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        } else if (recorderStarted) {
            try {
                // Errors from stopping are only logged, and the flag below clears either way.
                stopRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorderStarted = false;
        }
    }

    @SuppressLint("LongLogTag")
    public String buildVideoFileName() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int miniute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int second = calendar.get(Calendar.SECOND);
        String date = String.format(Locale.US, "%d%02d%02d%02d%02d%02d", year, month + 1, day, hour, miniute, second);
        android.util.Log.d(logTag, "date:" + date);
        return date;
    }

    /**
     * Takes the camera back from the recorder, then stops and resets the recorder for reuse; only
     * releaseRecorder frees the object. MediaRecorder.stop throws a RuntimeException when no valid
     * data was recorded, which is why onPause and startRecording catch around this call.
     */
    public void stopRecording() {
        if (camera != null) {
            camera.lock();
        }
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
        }
        recorderStarted = false;
        isRecording = false;
    }


    /**
     * Leaving the page ends any clip. The timer is cancelled so onFinish won't open the playback
     * page, and a running recorder is stopped with the button and time label reset. Recorder and
     * camera are then released so the camera is free while the page is hidden.
     */
    @Override
    public void onPause() {
        Log.i(logTag, "后台1");
        super.onPause();
        isRecording = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (recorderStarted) {
            try {
                stopRecording();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorderStarted = false;
            imageStart.setImageResource(R.drawable.icon_record_start);
            recordTime.setText("");
        }
        releaseRecorder();
        releaseCamera();
    }

    @Override
    protected void onRestart() {
        Log.i(logTag, "后台2");
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Re-adds the surface callback so surfaceCreated opens the camera again after onPause
        // released it; a surface that was kept gets the camera opened here.
        setupSurfaceHolder();
        // surfaceHolder is still null if surfaceCreated never ran; the callback added above then
        // opens the camera once the surface appears.
        Surface surface = surfaceHolder == null ? null : surfaceHolder.getSurface();
        if (camera == null && surface != null && surface.isValid()) {
            openCamera();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        Log.i(logTag, "后台4");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseRecorder();
        releaseCamera();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * reset returns the recorder to idle before release, and nulling it makes startRecording build
     * a new one. The camera is then locked back to this app.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }


    /**
     * Setting camera to null is what tells openCamera and onResume to open a new one.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }


    /**
     * Returns the external storage root, or null when storage isn't mounted; startRecording treats
     * null as a failure.
     */
    public String getSaveDirectory() {
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return null;
        }
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // AuthStatusRequest posts 1206 after it opens the next page of the flow.
        if (eventMessage.getCode() == 1206) {
            finish();
        }
    }


    /**
     * Being an inner class, its callbacks reach the activity's views, recorder and outputPath
     * directly.
     */
    public class RecordCountdownTimer extends CountDownTimer {

        public RecordCountdownTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // This is the normal end of a clip: the recorder stops here, not through a second tap
            // on the button.
            stopRecording();
            countDownTimer.cancel();
            imageStart.setImageResource(R.drawable.icon_record_start);
            isRecording = false;
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", outputPath);
            bundle.putString("type", getVideoType());
            // The recorded file path and the type ("face" here) go to the playback page.
            openActivity(VideoVerifyPlayingActivity.class, bundle);
            recordTime.setText("");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down: 4990 ms shows "4 秒".
            recordTime.setText((millisUntilFinished / 1000) + " 秒");
        }
    }


}
