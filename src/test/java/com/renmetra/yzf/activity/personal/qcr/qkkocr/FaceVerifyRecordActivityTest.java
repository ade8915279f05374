/*
 * Tests the face-video recording page under Robolectric's camera, camcorder and surface shadows.
 * cameras() grants permissions, mounts storage, and registers a back camera 0, a front camera 1
 * and a 720p profile. open() reaches the page through the face-code step with code 3821, and
 * surfaceUp() fires the surface callbacks that make the page open a camera. The test calls these
 * in that order: shadows first, then the page, then the surface, and only then the record button.
 * advance() moves the main looper's clock and reads the countdown text.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face video: the code to read is shown, the front camera records a six-second clip (Android's
 * camera and recorder played by Robolectric), and the clip goes on to the playback page.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyRecordActivityTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void addCamera(int id, int facing) {
        // Only the facing is set; ShadowCamera.getLastOpenedCameraId later shows which id the page
        // chose.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Android's camera and recorder as Robolectric plays them: a back and a front camera. */
    static void cameras() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The profile is 1280x720 at 30 frames per second with a 12,000,000 bit/s video rate,
        // registered under camera id 0.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(
                6, CamcorderProfile.QUALITY_720P, 2, 2, 12_000_000, 30, 1280, 720, 3, 96_000, 48_000, 1));
    }

    /** The face video page, from the face code's record button, with the code 3821 to read. */
    static FaceVerifyRecordActivity open(Backend backend, TemporaryFolder folder) throws IOException {
        // The answer is registered before open(), so the face-code step's fetch returns 3821.
        backend.server.answer(ApiUrls.REALNAME_GEN_CODE, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"code\":\"3821\"}}");
        QkkFaceVerifyMainActivity code = QkkFaceVerifyMainActivityTest.open(backend, folder);
        // contentEquals compares the shown CharSequence directly. The wait makes sure the code is
        // on screen before the record button is tapped to hand it on.
        Backend.await(() -> "3821".contentEquals(((TextView) code.findViewById(R.id.tv_read_num)).getText()));
        code.findViewById(R.id.tv_start_record).performClick();
        // Idling lets the click queue the start of the recording page.
        shadowOf(getMainLooper()).idle();
        return Robolectric.buildActivity(FaceVerifyRecordActivity.class, shadowOf(code).getNextStartedActivity()).setup().get();
    }

    /** The surface comes up: the page opens its camera on it. */
    static void surfaceUp(FaceVerifyRecordActivity page) {
        // Robolectric creates no real surface; the fake holder only collects the callbacks the
        // page registered, so the test must invoke them itself.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(
                (SurfaceView) page.findViewById(R.id.record_surfaceView))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void aSixSecondClipIsRecordedAndHandedToThePlaybackPage() throws IOException {
        cameras();
        FaceVerifyRecordActivity page = open(backend, folder);
        assertEquals("3821", ((TextView) page.findViewById(R.id.tv_read_num)).getText().toString());

        surfaceUp(page);
        // Id 1 is the front camera registered in cameras().
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        page.findViewById(R.id.image_start).performClick();
        // The countdown shows the seconds left while the clip records.
        assertTrue(advance(page, 1000).endsWith(" 秒"));
        // One second in, the clip is still recording, so no next screen is queued.
        assertEquals(null, shadowOf(page).peekNextStartedActivity());

        // 1000 + 5500 = 6500 ms, past the six-second clip, so recording has stopped and the
        // playback page is queued.
        advance(page, 5500);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoVerifyPlayingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("face", next.getStringExtra("type"));
        String path = next.getStringExtra("videoPath");
        // The clip path must be an .mp4 under the dlysc folder of external storage.
        assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory() + "/dlysc/") && path.endsWith(".mp4"));
    }

    private static String advance(FaceVerifyRecordActivity page, long millis) {
        // idleFor runs every main-looper task due within the window, countdown ticks included.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        return ((TextView) page.findViewById(R.id.record_time)).getText().toString();
    }
}
