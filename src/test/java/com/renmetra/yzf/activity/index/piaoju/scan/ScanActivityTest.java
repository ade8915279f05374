/*
 * Tests invoice scanning from 上传票据. The scan button starts ScanActivity in MODE_INVOICE. The
 * scanned text is sent to BUSI_ACTION with operate=92, and the reply opens ScanScuessActivity with
 * the invoice filled in. Uploading from there sends operate=93 and starts the scanner again in
 * invoice mode. When the isdemo pref is "1", it shows a toast and sends nothing. The scan text is
 * passed through a system property that each test sets and the after-hook clears.
 */
package com.renmetra.yzf.activity.index.piaoju.scan;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dzf.scanqrlib.view.DzfScanView;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.WheelView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发票扫码, opened from 上传票据: the scanned code (the camera's place taken by the given text) is
 * read by the server, the invoice is confirmed with a category and uploaded; a company without a
 * bookkeeping contract (isdemo) cannot upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * System properties live for the whole JVM, so clearing this after each test keeps one test's
     * scan text out of later ones.
     */
    @After
    public void stopScanning() {
        System.clearProperty(DzfScanView.SCAN_TEXT_PROPERTY);
    }

    /**
     * Registers the recognition reply, sets the scan text, and walks from the editor through the
     * scanner to the confirm page. Callers set isdemo before calling.
     */
    private ScanScuessActivity scanInvoice() {
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":{"
                + "\"fpdm\":\"044001\",\"fphm\":\"12345678\",\"kprq\":\"2024-05-06\",\"jshj\":\"106.00\","
                + "\"gfmc\":\"示例公司\",\"xfmc\":\"文具店\",\"fpzl\":\"04\",\"drcode\":\"dr-1\",\"pzmsg\":\"\","
                + "\"children\":[{\"hwmc\":\"打印纸\",\"jshj\":\"106.00\"}]}}}");
        // Set before ScanActivity is built, since the scanner reads this text in place of a camera
        // result.
        System.setProperty(DzfScanView.SCAN_TEXT_PROPERTY, "01,04,044001,12345678,100.00,20240506,1234,");
        EditPJNewActivity editor = Robolectric.buildActivity(EditPJNewActivity.class,
                Backend.tapAllAppsCell("上传票据")).setup().get();
        editor.findViewById(R.id.btn_scan_invoice).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ScanActivity.MODE_INVOICE, intent.getIntExtra("scan_mode", -1));
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        // peek leaves the Intent queued, so the getNextStartedActivity call below still returns
        // it. The wait ends once the scanner, having had its reply, starts the confirm screen.
        Backend.await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        String sent = backend.server.lastRequest(ApiUrls.BUSI_ACTION).body;
        // The commas in the scanned text go out URL-encoded as %2C.
        assertTrue(sent, sent.contains("operate=92") && sent.contains("qrcode=01%2C04%2C044001"));
        Intent confirm = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanScuessActivity.class.getName(), confirm.getComponent().getClassName());
        return Robolectric.buildActivity(ScanScuessActivity.class, confirm).setup().get();
    }

    @Test
    public void scannedInvoiceIsConfirmedAndUploaded() {
        PrefsUtil.putDzfString("isdemo", "0");
        ScanScuessActivity page = scanInvoice();
        assertEquals("12345678", ((TextView) page.findViewById(R.id.fpnum_tv)).getText().toString());

        page.findViewById(R.id.memoTv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.main_wv);
        // The category wheel starts on "商品收入", so confirming without turning it picks that item.
        assertEquals("商品收入", wheel.getSelectedItem());
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        // Idling the main looper runs the tasks queued on it, so the chosen category reaches the
        // memo view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商品收入", ((TextView) page.findViewById(R.id.memoTv)).getText().toString());

        ((EditText) page.findViewById(R.id.fpmoneyEdit)).setText("106.00");
        // This replaces the recognition reply, and it is registered only after the scan has used
        // that one.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":\"上传成功\"}}");
        page.findViewById(R.id.uploadScanPjBtn).performClick();
        Backend.await(page::isFinishing);
        String sent = backend.server.lastRequest(ApiUrls.BUSI_ACTION).body;
        // drcode is dr-1 from the recognition reply, and mny is the amount typed above.
        assertTrue(sent, sent.contains("operate=93") && sent.contains("drcode=dr-1") && sent.contains("mny=106.00"));
        Intent again = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(ScanActivity.MODE_INVOICE, again.getIntExtra("scan_mode", -1));
    }

    @Test
    public void companyWithoutContractCannotUpload() {
        PrefsUtil.putDzfString("isdemo", "1");
        ScanScuessActivity page = scanInvoice();
        // The request count is taken after the scan, so the comparison below covers only the
        // upload tap.
        int sent = backend.server.requests().size();
        page.findViewById(R.id.uploadScanPjBtn).performClick();
        assertEquals("当前公司尚未签约代账机构,无法上传票据", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.server.requests().size());
    }
}
