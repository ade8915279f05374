/*
 * Tests the ID-card upload page and provides helpers that later steps reuse to get past it. open()
 * reaches the page as an unverified user: the check answers false, the real-name dialog shows, and
 * its upload option starts the page. pick() taps a side, chooses the album in the photo dialog,
 * and feeds a picture path back as the album's result; picture() writes the small JPEG that pick
 * uses. nextScreen skips the permission screens the page may start late.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.activity.personal.qcr.RealNameRouteTest;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.album.AlbumUtil;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ID-card upload: both sides picked from the album, sent to the server's OCR, and what it
 * read shown on the result page, which goes on to the face code.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardUpdataActivityTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static String picture(TemporaryFolder folder, String name) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 bitmap is compressed to JPEG at quality 90, so the page receives a decodable
            // image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /**
     * The upload page as an unverified user reaches it: 全才人, then the real-name dialog's upload.
     */
    public static IdCardUpdataActivity open(Backend backend) {
        backend.server.answer(ApiUrls.REALNAME_CHECK, "{\"code\":200,\"msg\":\"ok\",\"data\":false}");
        backend.server.answer(ApiUrls.REALNAME_CHANNEL, "{\"code\":200,\"msg\":\"ok\",\"data\":\"QKK\"}");
        PersonalMainActivity main = RealNameRouteTest.open();
        RealNameRouteTest.tapAllRoundedPerson(main);
        // The dialog shows asynchronously after the check. Requiring tv_upload_qm in the latest
        // showing dialog keeps the wait from stopping at some other dialog.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_qm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_qm).performClick();
        // RealNameRouteTest.nextScreen drops permission intents, so the intent popped next is the
        // upload page.
        Backend.await(() -> RealNameRouteTest.nextScreen(main) != null);
        return Robolectric.buildActivity(IdCardUpdataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Taps a side, picks the album in the chooser, and answers the album with the picture.
     */
    static void pick(IdCardUpdataActivity page, int side, String path) {
        page.findViewById(side).performClick();
        // The side click shows a chooser dialog; idling lets it appear before its album option is
        // clicked.
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_dialog_album).performClick();
        Intent album;
        // Other intents, such as permission screens, may be queued ahead of the album, so intents
        // are popped until the AlbumActivity one; the loop relies on that intent being queued.
        do {
            album = shadowOf(page).getNextStartedActivity();
        } while (!album.getComponent().getClassName().equals(AlbumUtil.AlbumActivity.class.getName()));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        // The chosen path goes back as a one-item list under select_result with RESULT_OK.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // Idling lets the page handle the result before the next side is picked.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The next screen the page opened, passing over the permission request it makes on opening,
     * which AndPermission may start late.
     */
    static Intent nextScreen(Activity page) {
        Intent next;
        while ((next = shadowOf(page).peekNextStartedActivity()) != null
                && next.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
            shadowOf(page).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void bothSidesAreReadByTheServerAndTheResultGoesOnToTheFaceCode() throws IOException {
        backend.server.answer(ApiUrls.REALNAME_OCR_IDCARD, "{\"code\":200,\"msg\":\"识别成功\",\"data\":{\"name\":\"张三\","
                + "\"idcard\":\"110101199001011234\",\"nation\":\"汉\",\"validDate\":\"2020.01.01-2040.01.01\"}}");
        IdCardUpdataActivity page = open(backend);
        pick(page, R.id.front_frame, picture(folder, "front.jpg"));
        // front_back is the id of the card's back side.
        pick(page, R.id.front_back, picture(folder, "back.jpg"));

        page.findViewById(R.id.tv_updata).performClick();
        // The OCR call is asynchronous; the wait also drops permission intents, so the popped
        // intent is the result page.
        Backend.await(() -> nextScreen(page) != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(QkkIDOcrResultActivity.class.getName(), next.getComponent().getClassName());
        String sent = backend.server.lastRequest(ApiUrls.REALNAME_OCR_IDCARD).body;
        // Each side is sent in its own JSON field, and the check matches a fixed prefix of each
        // encoded image.
        assertTrue(sent, sent.contains("\"faceIdCardImg\":\"ffd8") && sent.contains("\"backIdCardImg\":\"ffd8"));

        QkkIDOcrResultActivity result = Robolectric.buildActivity(QkkIDOcrResultActivity.class, next).setup().get();
        assertEquals("张三", ((TextView) result.findViewById(R.id.tv_result_name)).getText().toString());
        assertEquals("110101199001011234", ((TextView) result.findViewById(R.id.tv_result_idnum)).getText().toString());
        // Confirming the OCR result moves on to the face-code step.
        result.findViewById(R.id.tv_result_ok).performClick();
        assertEquals(QkkFaceVerifyMainActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadWithoutTheFrontSideAsksForItAndSendsNothing() {
        IdCardUpdataActivity page = open(backend);

        // With no front picture picked, the click must stop at a toast before any request.
        page.findViewById(R.id.tv_updata).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
        // A null lastRequest proves the OCR endpoint was never called.
        assertNull(backend.server.lastRequest(ApiUrls.REALNAME_OCR_IDCARD));
    }
}
