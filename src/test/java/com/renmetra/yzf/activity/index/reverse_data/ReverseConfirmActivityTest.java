/*
 * Tests face-to-face lending from both sides on one device. The lender ticks d-1, gets a code id
 * from the server and shows the code image. The receiver scans through the list's scan button,
 * with the scanner reading the text set in a system property instead of the camera. The receiver's
 * confirm page loads and confirms the documents. A later answer that names the receiver leads the
 * lender's page to open the result page once the main looper's clock is advanced.
 */
package com.renmetra.yzf.activity.index.reverse_data;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dzf.scanqrlib.view.DzfScanView;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.FaceReverseLendResultActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.FaceReverseQRCodeActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.ReverseConfirmActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 当面借出 from 资料交接: the lender shows the hand-over code; the receiver scans it with the scan
 * button (the scanner's camera reads the given text), confirms the listed documents, and the
 * lender's screen shows the result once the receiver is known.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseConfirmActivityTest {

    /**
     * Fake server shared by both sides of the hand-over in this test.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * The scan text is a JVM-wide system property, so it is cleared after each test to keep it out
     * of later tests.
     */
    @After
    public void stopScanning() {
        System.clearProperty(DzfScanView.SCAN_TEXT_PROPERTY);
    }

    /**
     * The document list used in both the receiver's answer and the lender's result answer.
     */
    private static final String FILES = "\"files\":[{\"pk_bid\":\"d-1\",\"vfname\":\"营业执照\",\"nums\":\"1\"},"
            + "{\"pk_bid\":\"d-2\",\"vfname\":\"公章\",\"nums\":\"1\"}]";

    @Test
    public void scannedCodeIsReceivedAndTheLenderSeesTheResult() {
        DataReverseMainActivity main = DataReverseMainActivityTest.open(backend);
        ((CheckBox) DataReverseMainActivityTest.row(main, 0, null).findViewById(R.id.DataCheckBox)).setChecked(true);
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":\"ok\",\"qrid\":\"q-9\"}}");
        main.findViewById(R.id.faceReverseBtn).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        FaceReverseQRCodeActivity lender = Robolectric.buildActivity(FaceReverseQRCodeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A drawable set on the image view shows that the code image was produced from the
        // returned qrid.
        assertNotNull(shadowOf(((android.widget.ImageView) lender.findViewById(R.id.qrCodeImageV)).getDrawable()));

        // The receiver scans the code with the scan button of 资料交接.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scan view reads this text as the scanned result; it carries the qrid the lender was
        // given.
        System.setProperty(DzfScanView.SCAN_TEXT_PROPERTY, "qrid=q-9");
        main.findViewById(R.id.rightImageBtn).performClick();
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The scanner starts the confirm page once it has read the code, which may not happen at
        // once, hence the wait.
        Backend.await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ReverseConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        // The receiver's page shows the lender's name from trans.vsuernm and lists files.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":{"
                + "\"trans\":{\"vsuernm\":\"王会计\"}," + FILES + "}}}");
        ReverseConfirmActivity receiver = Robolectric.buildActivity(ReverseConfirmActivity.class, confirm).setup().get();
        ListView files = receiver.findViewById(R.id.dataListVi);
        Backend.await(() -> files.getAdapter() != null && files.getAdapter().getCount() == 2);
        assertEquals("王会计", ((TextView) receiver.findViewById(R.id.TopRightTv)).getText().toString());
        // The confirm page asked the server with the scanned qrid.
        assertTrue(backend.server.lastRequest(ApiUrls.BUSI_ACTION).body.contains("qrid=q-9"));

        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":\"已确认收到\"}}");
        receiver.findViewById(R.id.confirmReceiveBtn).performClick();
        Backend.await(receiver::isFinishing);
        // 资料交接 reloads after the receipt, so the receipt is looked up among the requests.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=6")));

        // This answer adds the receiver's name and time to trans; with these present, the lender's
        // page moves on to the result page.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":{"
                + "\"trans\":{\"vsuernm\":\"王会计\",\"vcaernm\":\"张三\",\"dttime\":\"2024-05-06 10:00\"}," + FILES + "}}}");
        // Advances the main looper's clock three seconds, so work the lender's page posted with a
        // delay runs and makes its next request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.await(() -> shadowOf(lender).peekNextStartedActivity() != null);
        Intent result = shadowOf(lender).getNextStartedActivity();
        assertEquals(FaceReverseLendResultActivity.class.getName(), result.getComponent().getClassName());
        FaceReverseLendResultActivity shown = Robolectric.buildActivity(FaceReverseLendResultActivity.class, result).setup().get();
        // The result page shows the receiver's name from vcaernm and both documents.
        assertEquals("张三", ((TextView) shown.findViewById(R.id.middleRightTv)).getText().toString());
        assertEquals(2, ((ListView) shown.findViewById(R.id.dataListVi)).getAdapter().getCount());
    }
}
