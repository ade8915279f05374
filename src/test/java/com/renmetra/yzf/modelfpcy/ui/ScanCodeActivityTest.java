package com.renmetra.yzf.modelfpcy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dzf.scanqrlib.view.DzfScanView;
import com.renmetra.yzf.R;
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
        System.clearProperty(DzfScanView.SCAN_TEXT_PROPERTY);
    }

    @Test
    public void fromTheCheckHomeAScannedCodeIsCheckedAndARefusalOffersARescan() {
        InvoiceMainActivity home = Robolectric.buildActivity(InvoiceMainActivity.class).setup().get();
        home.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());

        System.setProperty(DzfScanView.SCAN_TEXT_PROPERTY, "01,04,044001900111,12345678,106.00,20240501,");
        backend.server.answer(QUICK_MARK, "{\"success\":false,\"msg\":\"该发票已查验\",\"resnumber\":543}");
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();

        View failed = activity.findViewById(R.id.container_ll_scan_failed);
        Backend.await(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals("该发票已查验", ((TextView) activity.findViewById(R.id.tv_scan_fail_description)).getText().toString());
        assertTrue(backend.server.lastRequest(QUICK_MARK).body.contains("drcode=01%2C04%2C044001900111"));

        backend.server.answer(QUICK_MARK, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":{\"fpCode\":\"044001900111\",\"fpNumber\":\"12345678\"}}");
        activity.findViewById(R.id.btn_reScan).performClick();
        Backend.await(() -> activity.isFinishing());
        assertEquals(InvoiceHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
