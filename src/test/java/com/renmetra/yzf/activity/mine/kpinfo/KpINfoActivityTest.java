/*
 * Tests the 开票信息 page opened from its all-apps cell. Before each test the login prefs, the corp id
 * and both bill endpoints are primed, and the test waits until the page has set its QR image. The
 * first test reads the fields, decodes the QR with zxing and rebuilds the expected text, saves
 * with an e-mail added, and shares. The second checks that a malformed mobile and then a malformed
 * e-mail each get their toast, and that no save request is sent.
 */
package com.renmetra.yzf.activity.mine.kpinfo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 开票信息 from its cell in 全部应用: the fields and their QR code (with the native check value)
 * come from the stand-in, 完成 saves them, 微信 shares them; a bad mobile or e-mail is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class KpINfoActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Built anew in openFromMenu before each test.
     */
    private KpINfoActivity page;

    @Before
    public void openFromMenu() {
        // The stored mobile is what later appears in the personal mobile field, because the load
        // answer's grdh is empty.
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("mobile", "13800000001").commit();
        PrefsUtil.putDzfString("corp", "1001");
        // The load answer goes to BILL_HANDLE_ACTION; its cname, sh, caddr, kpdh, khh and khzh are
        // the pieces the QR text is rebuilt from below.
        backend.server.answer(ApiUrls.BILL_HANDLE_ACTION, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"\","
                + "\"cname\":\"测试公司\",\"sh\":\"91110000\",\"caddr\":\"北京\",\"kpdh\":\"010-1234\","
                + "\"khh\":\"工商银行\",\"khzh\":\"6222\",\"grdh\":\"\",\"gryx\":\"\",\"usergrade\":\"0\"}}");
        // Saves go to the second endpoint, and its resmsg is the toast awaited after saving.
        backend.server.answer(ApiUrls.BILL_HANDLE_ACTION_ALT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"保存成功\"}}");

        page = Robolectric.buildActivity(KpINfoActivity.class, Backend.tapAllAppsCell("开票信息")).setup().get();
        // Waiting on the QR image also means the load answer has been applied to the fields read
        // next.
        Backend.await(() -> ((ImageView) page.findViewById(R.id.iv_chinese)).getDrawable() != null);
    }

    @Test
    public void showsTheFieldsAndTheirQrCodeAndSaves() throws Exception {
        assertEquals("测试公司", ((TextView) page.findViewById(R.id.tv_corp_name)).getText().toString());
        assertEquals("13800000001", ((EditText) page.findViewById(R.id.personalMobileEdit)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.shareLayout).getVisibility());

        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_chinese)).getDrawable()).getBitmap();
        // RGBLuminanceSource takes ARGB ints row by row, width times height, which is the layout
        // getPixels writes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Name, tax number, address with phone, and bank with account, each followed by </>; the
        // address and phone, and the bank and account, are joined with no separator.
        String joined = "测试公司</>91110000</>北京010-1234</>工商银行6222</>";
        CRC32 crc = new CRC32();
        crc.update(joined.getBytes(StandardCharsets.UTF_8));
        // CRC32 of the UTF-8 bytes, cast to int and printed by toHexString as unsigned hex without
        // leading zeros, then appended after the last </>.
        String payload = joined + Integer.toHexString((int) crc.getValue());
        // The payload is Base64-encoded and wrapped as $01 … $.
        assertEquals("$01" + Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "$", text);

        ((EditText) page.findViewById(R.id.personalEmailEdit)).setText("kp@corp.com");
        page.findViewById(R.id.saveDoneBtn).performClick();
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = backend.server.lastRequest(ApiUrls.BILL_HANDLE_ACTION_ALT).body;
        // The body is form-encoded, so the @ in the e-mail arrives as %40.
        assertTrue(body, body.contains("operate=10") && body.contains("sh=91110000")
                && body.contains("grdh=13800000001") && body.contains("gryx=kp%40corp.com"));

        // Sharing screenshots the page with a fresh code; the share stand-in has no WeChat installed.
        page.findViewById(R.id.btn_share_wx).performClick();
        Backend.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void badMobileOrEmailIsRefused() {
        EditText mobile = page.findViewById(R.id.personalMobileEdit);
        mobile.setText("2380000000");
        page.findViewById(R.id.saveDoneBtn).performClick();
        // A ten-digit number that does not start with 1 is refused with a toast before any save
        // request.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        mobile.setText("13800000001");
        ((EditText) page.findViewById(R.id.personalEmailEdit)).setText("kp@corp");
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's debounce lets the next tap through
        page.findViewById(R.id.saveDoneBtn).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        // Null: neither refused tap sent a save request.
        assertNull(backend.server.lastRequest(ApiUrls.BILL_HANDLE_ACTION_ALT));
    }
}
