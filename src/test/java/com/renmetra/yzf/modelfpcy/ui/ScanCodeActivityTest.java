/*
 * Covers the scan path from the invoice-check home. The scanned text is supplied through the
 * system property named by the scan view's constant. The first quick-mark answer is a refusal,
 * which shows the failure panel with the server's message. A rescan answered with a full invoice
 * then finishes the scan screen and opens the invoice detail. The property is cleared after each
 * test so that no later test inherits a scan.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dzf.scanqrlib.view.DzfScanView;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.fpcy.detail.FpcyDetailActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    private static final String QUICK_MARK = "/app/invoice/quickMark.json";

    @Rule
    public Backend backend = new Backend();

    @After
    public void noScan() {
        // Clears the scan text set by the test, since system properties persist across tests run
        // in the same JVM.
        System.clearProperty(DzfScanView.SCAN_TEXT_PROPERTY);
    }

    @Test
    public void fromTheCheckHomeAScannedCodeIsCheckedAndShownAndARefusalOffersARescan() {
        InvoiceMainActivity home = Robolectric.buildActivity(InvoiceMainActivity.class, Backend.tapAllAppsCell("发票查验")).setup().get();
        home.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());

        // The property is set before the activity is built, because the quick-mark request is
        // expected to go out with no further user action.
        System.setProperty(DzfScanView.SCAN_TEXT_PROPERTY, "01,04,044001900111,12345678,106.00,20240501,");
        // A success-false answer with a message drives the failure path, and that message is what
        // the failure description must show.
        backend.server.answer(QUICK_MARK, "{\"success\":false,\"msg\":\"该发票已查验\",\"resnumber\":543}");
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();

        View failed = activity.findViewById(R.id.container_ll_scan_failed);
        Backend.await(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals("该发票已查验", ((TextView) activity.findViewById(R.id.tv_scan_fail_description)).getText().toString());
        // The raw scan text is sent as the form field drcode, URL-encoded, so its commas appear as
        // %2C.
        assertTrue(backend.server.lastRequest(QUICK_MARK).body.contains("drcode=01%2C04%2C044001900111"));

        // The full answer is registered before the rescan tap, so that the second request gets it.
        backend.server.answer(QUICK_MARK, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":{\"fpCode\":\"044001900111\","
                + "\"fpNumber\":\"12345678\",\"kpDate\":\"2024-05-01\",\"sellerName\":\"乙公司\",\"buyerName\":\"甲公司\","
                + "\"totalAmount\":100.0,\"taxAmount\":6.0,\"sumAmount\":106.0,\"status\":\"正常\"}}");
        activity.findViewById(R.id.btn_reScan).performClick();
        // On success the scan screen finishes and starts the detail screen. Waiting for
        // isFinishing ensures the start has happened before the next intent is read.
        Backend.await(() -> activity.isFinishing());
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(FpcyDetailActivity.class.getName(), shown.getComponent().getClassName());
        FpcyDetailActivity detail = Robolectric.buildActivity(FpcyDetailActivity.class, shown).setup().get();
        assertEquals("044001900111", text(detail, R.id.tv_fpdm));
        assertEquals("12345678", text(detail, R.id.tv_fphm));
        assertEquals("2024-05-01", text(detail, R.id.tv_fpdate));
        assertEquals("乙公司", text(detail, R.id.tv_sales_name));
        assertEquals("甲公司", text(detail, R.id.tv_buy_name));
        // The total is formatted with two decimals: sumAmount 106.0 in the answer is shown as
        // 106.00.
        assertEquals("106.00", text(detail, R.id.tv_jshj));
        assertEquals("正常", text(detail, R.id.item_acount_states));
    }

    /**
     * Reads a detail field's text as a String, which keeps each assertion on one line.
     */
    private static String text(FpcyDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
