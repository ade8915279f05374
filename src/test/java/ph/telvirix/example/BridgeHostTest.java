/*
 * Drives the bridge's file, device, scanner, image and page handlers from the example screen's
 * page. Calls go through page.call for a JSON answer, page.callText for the raw string it returns,
 * or page.webView.callFromPage with no return. Results that arrive later reach the page as
 * messages in pageMessages(), so the tests wait with Backend.await, which runs the main looper for
 * up to 10 s. Handlers that pass a request to the host are checked by the toast that shows the
 * request text. Screens the bridge starts are caught with getNextStartedActivityForResult and
 * completed by hand.
 */
package ph.telvirix.example;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renmetra.yzf.testing.Backend;
import com.yzq.zxinglibrary.android.CaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import common.util.CodecUtils;
import ph.telvirix.testing.BridgePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.telvirix.testing.BridgePage.assertAnswer;
import static ph.telvirix.testing.BridgePage.json;

/**
 * The bridge's file, device, scanner, picture and page handlers, called by name from the example
 * screen's page, with the example's JsHost.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeHostTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public BridgePage page = new BridgePage();

    @Test
    public void writeFileWritesTheAppsFile() throws Exception {
        assertAnswer("1019", "0", page.call("writeFile", json("fileName", "note.txt", "fileContent", "期初余额 12800.00")));
        // The file lands directly in the app's files directory under the given name.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt").isFile());
    }

    @Test
    public void readFileReadsTheAppsFile() throws Exception {
        assertAnswer("1019", "0", page.call("writeFile", json("fileName", "note.txt", "fileContent", "期初余额 12800.00")));
        JSONObject answer = page.call("readFile", json("fileName", "note.txt"));
        assertAnswer("1018", "0", answer);
        assertEquals("期初余额 12800.00", answer.getString("content"));

        // A missing file answers with an empty errorCode and no content key.
        JSONObject missing = page.call("readFile", json("fileName", "none.txt"));
        assertAnswer("1018", "", missing);
        assertFalse(missing.has("content"));
    }

    @Test
    public void deviceUUIDGivesTheDeviceId() throws Exception {
        // The permission is granted first; the answer must then be BridgePage.ANDROID_ID.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JSONObject answer = page.call("deviceUUID", new JSONObject());
        assertAnswer("1021", "0", answer);
        assertEquals(BridgePage.ANDROID_ID, answer.getString("content"));
    }

    @Test
    public void scanCodeSendsTheScannedTextToThePage() throws Exception {
        page.webView.callFromPage("scanCode", "{}", null);
        Intent scanner = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner is started for a result and carries a zxingConfig extra.
        assertNotNull(scanner.getSerializableExtra("zxingConfig"));

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        // The test takes the capture screen's content to be a layout whose first child is a text
        // field and second a button; typing a code and clicking ends the screen with RESULT_OK.
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("https://pay.example/q/77");
        ((Button) layout.getChildAt(1)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        // The scan result comes back to the page later, as a message.
        Backend.await(() -> !page.webView.pageMessages().isEmpty());
        JSONObject message = new JSONObject(page.webView.pageMessages().get(0));
        // The message carries businesstype 112, errorCode 0 and the scanned text as QRcode.
        assertEquals("112", message.getString("businesstype"));
        assertEquals("0", message.getString("errorCode"));
        assertEquals("https://pay.example/q/77", message.getString("QRcode"));
    }

    @Test
    public void readFaceScansACodeOrPassesTheRequestToTheHost() throws Exception {
        // readFace with businesstype 112 returns an empty string and starts the scanner;
        // handleDecode then feeds the decoded text in directly.
        assertEquals("", page.callText("readFace", json("businesstype", "112").toString()));
        Intent scanner = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        capture.handleDecode(new Result("FP-2024-0117", null, null, BarcodeFormat.QR_CODE));
        Backend.await(() -> !page.webView.pageMessages().isEmpty());
        assertEquals("FP-2024-0117", new JSONObject(page.webView.pageMessages().get(0)).getString("QRcode"));

        // With businesstype 7 the request goes to the host, whose toast shows it unchanged.
        String request = json("businesstype", "7", "name", "face").toString();
        assertEquals("", page.callText("readFace", request));
        Backend.await(() -> request.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanPassesTheRequestToTheHost() throws Exception {
        String request = json("type", "invoice").toString();
        // scan returns null, where readFace returns an empty string, and passes the request to the
        // host.
        assertNull(page.callText("scan", request));
        Backend.await(() -> request.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void getImagesPicksAnImageForThePage() {
        page.webView.callFromPage("getImages", "{}", null);
        Intent pick = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri image = Uri.parse("content://media/external/images/media/12");
        // The picked Uri is handed back, and the page gets its string form as the message.
        shadowOf(page.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Backend.await(() -> !page.webView.pageMessages().isEmpty());
        assertEquals(image.toString(), page.webView.pageMessages().get(0));
    }

    @Test
    public void tellMainTellsWhetherThePageIsTheMainOne() throws Exception {
        // isMain 0 sets CodecUtils.isMain to true, and 1 sets it to false.
        assertEquals("", page.callText("tellMain", json("isMain", "0").toString()));
        assertTrue(CodecUtils.isMain);
        assertEquals("", page.callText("tellMain", json("isMain", "1").toString()));
        assertFalse(CodecUtils.isMain);
    }
}
