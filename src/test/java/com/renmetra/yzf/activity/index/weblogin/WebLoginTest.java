package com.renmetra.yzf.activity.index.weblogin;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web login: a scanned login code is checked (operate 220), the confirm window asks, and "login"
 * confirms it (operate 221), which closes the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aScannedLoginCodeIsConfirmed() {
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"ok\"}}");
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ((EditText) scanner.findViewById(R.id.scanInputEt)).setText("b7c1-uuid");
        scanner.findViewById(R.id.scanConfirmBtn).performClick();
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        String sent = backend.server.lastRequest(ApiUrls.LOGIN_DO).body;
        assertTrue(sent, sent.contains("operate=220") && sent.contains("uuid=b7c1-uuid"));

        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.loginTv).performClick();
        Backend.await(scanner::isFinishing);
        assertTrue(backend.server.lastRequest(ApiUrls.LOGIN_DO).body.contains("operate=221"));
    }
}
