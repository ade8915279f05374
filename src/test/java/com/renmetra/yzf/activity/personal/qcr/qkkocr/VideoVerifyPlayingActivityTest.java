/*
 * Tests the playback page's upload for both kinds of clip. upload() records on either the
 * face-video page or the VideoVerifyRecordActivity that the route opens when videoAuth is false;
 * the latter is assignable to FaceVerifyRecordActivity, so the same helpers drive both. It runs
 * the looper past the recording, writes a few bytes at the handed-on path, builds the playback
 * page and taps upload. Each test registers the answers it needs before upload(), because the
 * requests begin with that tap.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.content.Intent;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.AllRoundedPersonActivity;
import com.renmetra.yzf.activity.personal.qcr.OfficeListActivity;
import com.renmetra.yzf.activity.personal.qcr.RealNameRouteTest;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recorded clip's upload: the face video is checked, and the account's state (AuthStatusRequest)
 * routes to the next step; the entrepreneur video leads into the 全才人 app.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoVerifyPlayingActivityTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Records a clip on the face video page (type "face") or, for a user whose video step is open,
     * on the video page 全才人 opens (type "video"), and uploads it from the playback page.
     */
    private VideoVerifyPlayingActivity upload(String type) throws IOException {
        // The camera and storage shadows must be in place before either recording page starts.
        FaceVerifyRecordActivityTest.cameras();
        FaceVerifyRecordActivity recorder;
        if ("face".equals(type)) {
            recorder = FaceVerifyRecordActivityTest.open(backend, folder);
        } else {
            recorder = Robolectric.buildActivity(VideoVerifyRecordActivity.class,
                    RealNameRouteTest.route(backend, "{\"videoAuth\":false}")).setup().get();
        }
        FaceVerifyRecordActivityTest.surfaceUp(recorder);
        recorder.findViewById(R.id.image_start).performClick();
        // 6500 ms passes the six-second recording, so the playback intent is queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6500));
        Intent intent = shadowOf(recorder).getNextStartedActivity();
        // Robolectric's recorder writes no file: this clip stands for what it recorded.
        File clip = new File(intent.getStringExtra("videoPath"));
        // The folder may not exist in test storage, so it is created before writing.
        clip.getParentFile().mkdirs();
        // A short fixed byte header gives the page a non-empty file to upload.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        VideoVerifyPlayingActivity page = Robolectric.buildActivity(VideoVerifyPlayingActivity.class, intent).setup().get();
        page.findViewById(R.id.tv_update).performClick();
        return page;
    }

    @Test
    public void anAcceptedFaceVideoRoutesAnUnsignedUserToTheDocuments() throws IOException {
        // The face check answers true, and the state that follows, videoAuth true with signAuth
        // false, routes to the documents list.
        backend.server.answer(ApiUrls.REALNAME_FACE_VALID, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        backend.server.answer(ApiUrls.WX_GET_ENTREPRENEUR, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"dzfUserId\":\"42\","
                + "\"videoAuth\":true,\"signAuth\":false}}");
        VideoVerifyPlayingActivity page = upload("face");

        Backend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(OfficeListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The playback page finishes itself after routing on.
        assertTrue(page.isFinishing());
        // The clip is sent as a multipart part named faceVideo.
        assertTrue(backend.server.lastRequest(ApiUrls.REALNAME_FACE_VALID).body.contains("name=\"faceVideo\""));
        assertTrue(backend.server.lastRequest(ApiUrls.WX_GET_ENTREPRENEUR).body.contains("dzfUserId=42"));
    }

    @Test
    public void anUploadedEntrepreneurVideoOpensTheAllRoundedPersonApp() throws IOException {
        // The entrepreneur video takes its own endpoint, which is answered as saved.
        backend.server.answer(ApiUrls.WX_SAVE_ENTREPRENEUR_VIDEO, "{\"code\":200,\"msg\":\"ok\",\"data\":\"saved\"}");
        VideoVerifyPlayingActivity page = upload("video");

        Backend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(AllRoundedPersonActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The clip is sent as a multipart part named videoFile.
        assertTrue(backend.server.lastRequest(ApiUrls.WX_SAVE_ENTREPRENEUR_VIDEO).body.contains("name=\"videoFile\""));
    }
}
