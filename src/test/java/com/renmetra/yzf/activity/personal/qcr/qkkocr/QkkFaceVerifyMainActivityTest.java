/*
 * Tests the face-code step, which fetches a code from REALNAME_GEN_CODE and shows it in
 * tv_read_num. open() gets there as a user does: it uploads both ID sides through
 * IdCardUpdataActivityTest's helpers, confirms the OCR result, and builds the page from the intent
 * the result page started. The fetch runs as the page starts, so each test registers its answer
 * before open(). A failed fetch shows a confirm dialog whose confirm button fetches again.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face code: fetched and shown to be read aloud in the recording; a failed fetch offers to
 * fetch again.
 */
@RunWith(RobolectricTestRunner.class)
public class QkkFaceVerifyMainActivityTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The face-code step as the ID-card upload's result page opens it once the card is read.
     */
    static QkkFaceVerifyMainActivity open(Backend backend, TemporaryFolder folder) throws IOException {
        // An OCR answer with only a name is enough to get through the result page.
        backend.server.answer(ApiUrls.REALNAME_OCR_IDCARD, "{\"code\":200,\"msg\":\"识别成功\",\"data\":{\"name\":\"张三\"}}");
        IdCardUpdataActivity upload = IdCardUpdataActivityTest.open(backend);
        IdCardUpdataActivityTest.pick(upload, R.id.front_frame, IdCardUpdataActivityTest.picture(folder, "front.jpg"));
        IdCardUpdataActivityTest.pick(upload, R.id.front_back, IdCardUpdataActivityTest.picture(folder, "back.jpg"));
        upload.findViewById(R.id.tv_updata).performClick();
        // Waits past permission intents for the OCR result page that the upload starts.
        Backend.await(() -> IdCardUpdataActivityTest.nextScreen(upload) != null);
        QkkIDOcrResultActivity result = Robolectric.buildActivity(QkkIDOcrResultActivity.class,
                shadowOf(upload).getNextStartedActivity()).setup().get();
        result.findViewById(R.id.tv_result_ok).performClick();
        return Robolectric.buildActivity(QkkFaceVerifyMainActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theFetchedCodeIsShownAndHandedToTheRecording() throws IOException {
        backend.server.answer(ApiUrls.REALNAME_GEN_CODE, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"code\":\"3821\",\"expireTimeMillis\":0}}");
        QkkFaceVerifyMainActivity page = open(backend, folder);
        TextView code = page.findViewById(R.id.tv_read_num);
        // The code arrives asynchronously after the page is built.
        Backend.await(() -> "3821".equals(code.getText().toString()));

        page.findViewById(R.id.tv_start_record).performClick();
        // ButterKnife takes clicks again once the frame is over.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FaceVerifyRecordActivity.class.getName(), next.getComponent().getClassName());
        // The recording page receives the shown code as the code extra.
        assertEquals("3821", next.getStringExtra("code"));
    }

    @Test
    public void aFailedFetchOffersToFetchAgain() throws IOException {
        // A non-200 code marks the fetch as failed.
        backend.server.answer(ApiUrls.REALNAME_GEN_CODE, "{\"code\":500,\"msg\":\"服务繁忙\"}");
        QkkFaceVerifyMainActivity page = open(backend, folder);
        // The upload's own dialogs come first: wait for the one that asks.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.phonenum) != null);
        // The dialog is kept so its button can be clicked after the answer changes.
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("获取验证码失败，是否重新获取？", ((TextView) retry.findViewById(R.id.phonenum)).getText().toString());

        // The answer is replaced before confirming, so the refetch returns a new code, 5512;
        // seeing it proves the text comes from the second fetch.
        backend.server.answer(ApiUrls.REALNAME_GEN_CODE, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"code\":\"5512\"}}");
        // Clicking confirm_dialog_log_out in the dialog triggers the refetch.
        retry.findViewById(R.id.confirm_dialog_log_out).performClick();
        TextView code = page.findViewById(R.id.tv_read_num);
        Backend.await(() -> "5512".equals(code.getText().toString()));
    }
}
