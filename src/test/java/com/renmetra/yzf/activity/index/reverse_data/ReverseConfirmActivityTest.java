package com.renmetra.yzf.activity.index.reverse_data;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.FaceReverseLendResultActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.FaceReverseQRCodeActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.ReverseConfirmActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 当面借出: the lender shows the hand-over code; the receiver scans it (the scanner's camera is
 * replaced by the given text), confirms the listed documents, and the lender's screen shows the
 * result once the receiver is known.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseConfirmActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static final String FILES = "\"files\":[{\"pk_bid\":\"d-1\",\"vfname\":\"营业执照\",\"nums\":\"1\"},"
            + "{\"pk_bid\":\"d-2\",\"vfname\":\"公章\",\"nums\":\"1\"}]";

    @Test
    public void scannedCodeIsReceivedAndTheLenderSeesTheResult() {
        FaceReverseQRCodeActivity lender = Robolectric.buildActivity(FaceReverseQRCodeActivity.class,
                new Intent().putExtra("qrid", "q-9")).setup().get();
        assertNotNull(shadowOf(((android.widget.ImageView) lender.findViewById(R.id.qrCodeImageV)).getDrawable()));

        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ((EditText) scanner.findViewById(R.id.scanInputEt)).setText("qrid=q-9");
        scanner.findViewById(R.id.scanConfirmBtn).performClick();
        Intent confirm = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ReverseConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":{"
                + "\"trans\":{\"vsuernm\":\"王会计\"}," + FILES + "}}}");
        ReverseConfirmActivity receiver = Robolectric.buildActivity(ReverseConfirmActivity.class, confirm).setup().get();
        ListView files = receiver.findViewById(R.id.dataListVi);
        Backend.await(() -> files.getAdapter() != null && files.getAdapter().getCount() == 2);
        assertEquals("王会计", ((TextView) receiver.findViewById(R.id.TopRightTv)).getText().toString());
        assertTrue(backend.server.lastRequest(ApiUrls.BUSI_ACTION).body.contains("qrid=q-9"));

        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":\"已确认收到\"}}");
        receiver.findViewById(R.id.confirmReceiveBtn).performClick();
        Backend.await(receiver::isFinishing);
        assertTrue(backend.server.lastRequest(ApiUrls.BUSI_ACTION).body.contains("operate=6"));

        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":{"
                + "\"trans\":{\"vsuernm\":\"王会计\",\"vcaernm\":\"张三\",\"dttime\":\"2024-05-06 10:00\"}," + FILES + "}}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.await(() -> shadowOf(lender).peekNextStartedActivity() != null);
        Intent result = shadowOf(lender).getNextStartedActivity();
        assertEquals(FaceReverseLendResultActivity.class.getName(), result.getComponent().getClassName());
        FaceReverseLendResultActivity shown = Robolectric.buildActivity(FaceReverseLendResultActivity.class, result).setup().get();
        assertEquals("张三", ((TextView) shown.findViewById(R.id.middleRightTv)).getText().toString());
        assertEquals(2, ((ListView) shown.findViewById(R.id.dataListVi)).getAdapter().getCount());
    }
}
