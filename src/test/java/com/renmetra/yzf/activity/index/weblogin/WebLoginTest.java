/*
 * Drives the web-login flow under Robolectric: the 资料交接 screen opens the scanner, the scan text is
 * injected through a system property, and the test checks both requests sent to the login
 * endpoint. The scanned code must go out with operate=220 and itself as uuid before the confirm
 * popup appears. Tapping the popup's login view sends operate=221 and finishes the scanner. The
 * system property is JVM-wide state, so it is cleared after each test.
 */
package com.renmetra.yzf.activity.index.weblogin;

import android.Manifest;
import android.widget.PopupWindow;

import com.dzf.scanqrlib.view.DzfScanView;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.yzf.activity.index.reverse_data.DataReverseMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web login: the scanner of 资料交接 reads a login code, which is checked (operate 220); the confirm
 * window asks, and "login" confirms it (operate 221), which closes the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Runs after every test, pass or fail, so the scan text set below does not carry over into
     * other tests in the same JVM.
     */
    @After
    public void stopScanning() {
        System.clearProperty(DzfScanView.SCAN_TEXT_PROPERTY);
    }

    @Test
    public void aScannedLoginCodeIsConfirmed() {
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"ok\"}}");
        DataReverseMainActivity documents = Robolectric.buildActivity(DataReverseMainActivity.class,
                Backend.tapAllAppsCell("资料交接")).setup().get();
        // Granted before the tap that opens the scanner, so the scanner starts with camera access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Set before the scanner is built; the uuid asserted below is this exact text, so the
        // scanner takes it as its result.
        System.setProperty(DzfScanView.SCAN_TEXT_PROPERTY, "b7c1-uuid");
        documents.findViewById(R.id.rightImageBtn).performClick();
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class,
                shadowOf(documents).getNextStartedActivity()).setup().get();
        // The check happens asynchronously. Waiting for the popup means the operate=220 request
        // has been recorded before it is read.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        String sent = backend.server.lastRequest(ApiUrls.LOGIN_DO).body;
        assertTrue(sent, sent.contains("operate=220") && sent.contains("uuid=b7c1-uuid"));

        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.loginTv).performClick();
        // Once the scanner is finishing, the confirm request has gone out, so the last recorded
        // LOGIN_DO request is now the operate=221 one.
        Backend.await(scanner::isFinishing);
        assertTrue(backend.server.lastRequest(ApiUrls.LOGIN_DO).body.contains("operate=221"));
    }
}
