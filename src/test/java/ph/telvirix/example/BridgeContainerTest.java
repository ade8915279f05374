/*
 * Calls the bridge's container and certificate handlers by name and checks their effect in three
 * places. These are the container directories under the tax application in the app's files
 * directory, the key server's recorded requests, and WebBridgeRegistrar's app and container
 * managers. page.container(name) and page.application() build the starting state, and assertAnswer
 * checks each handler's businessID and errorCode.
 */
package ph.telvirix.example;

import com.melvinix.securecore.bean.ResultCode;
import com.renmetra.yzf.testing.Backend;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import common.util.CodecUtils;
import ph.telvirix.WebBridgeRegistrar;
import ph.telvirix.testing.BridgePage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ph.telvirix.testing.BridgePage.assertAnswer;
import static ph.telvirix.testing.BridgePage.json;

/**
 * The bridge's container and certificate handlers, called by name from the example screen's page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeContainerTest {

    /**
     * Fixed bytes imported as the certificate; the tests only compare them byte for byte after
     * import and export.
     */
    private static final byte[] CERTIFICATE = {0x30, (byte) 0x82, 0x01, 0x0A, 0x02, (byte) 0x82, 0x01, 0x01, 0x00, (byte) 0xC4};

    @Rule
    public Backend backend = new Backend();
    @Rule
    public BridgePage page = new BridgePage();

    /**
     * A container's directory; for example containerDir("signing") gives tax/signing under the
     * app's files directory.
     */
    private File containerDir(String name) {
        return new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "tax"), name);
    }

    @Test
    public void createContainerMakesItsCoSigningKeyPair() throws Exception {
        page.container("signing");
        // Creating the container leaves a ServerPubkey file in its directory, sends a request
        // carrying transCode 1 and sets getName2() to a 64-character string.
        assertTrue(new File(containerDir("signing"), "ServerPubkey").isFile());
        assertTrue(page.keyServer.requests().toString().contains("\"transCode\":\"1\""));
        assertEquals(64, WebBridgeRegistrar.getAppManager().getName2().length());
    }

    @Test
    public void openContainerClosesAContainerWithoutKeysAndDeletesOneWithKeys() throws Exception {
        page.application();
        // Opened directly through the manager and never through createContainer; the handler then
        // answers 0 and the directory stays.
        WebBridgeRegistrar.getContainerManager().openContainer("empty");
        assertAnswer("1009", "0", page.call("openContainer", json("containerName", "empty")));
        assertTrue(containerDir("empty").isDirectory());

        assertAnswer("1008", "0", page.call("createContainer", json("containerName", "signing", "newPIN", BridgePage.USER_PIN)));
        // Once createContainer has run for signing, openContainer answers 1001 and the container's
        // directory is gone.
        assertAnswer("1001", "0", page.call("openContainer", json("containerName", "signing")));
        assertFalse(containerDir("signing").exists());
    }

    @Test
    public void enumContainersListsThem() throws Exception {
        page.container("signing");
        JSONObject answer = page.call("enumContainers", new JSONObject());
        assertAnswer("1010", "0", answer);
        assertEquals("signing", answer.getString("content"));
    }

    @Test
    public void closeContainerClosesIt() throws Exception {
        page.container("signing");
        assertAnswer("1011", "0", page.call("closeContainer", new JSONObject()));
        // SAR_ALREADYCLOSED from the app manager shows that no container is open any more.
        assertEquals(ResultCode.SAR_ALREADYCLOSED, WebBridgeRegistrar.getAppManager().setFlagged(true, CERTIFICATE));
    }

    @Test
    public void deleteContainerDeletesItAndItsKeys() throws Exception {
        page.container("signing");
        assertAnswer("1012", "0", page.call("deleteContainer", json("containerName", "signing")));
        assertFalse(containerDir("signing").exists());
        // With its only container deleted, enumContainers gives an empty content.
        assertEquals("", page.call("enumContainers", new JSONObject()).getString("content"));
    }

    @Test
    public void importCertStoresTheSigningCertificate() throws Exception {
        page.container("signing");
        // the certificate's Base64 as a form post brings it, '+' turned into ' '
        String certificate64 = CodecUtils.toText(CERTIFICATE).replace("+", " ");
        // The certificate goes under an empty key; the export giving the same bytes shows that any
        // spaces were read back as '+'.
        assertAnswer("1016", "0", page.call("importCert", json("", certificate64)));
        assertArrayEquals(CERTIFICATE, WebBridgeRegistrar.getAppManager().exportPublicKey(true));
    }

    @Test
    public void exportCertGivesTheSigningCertificate() throws Exception {
        page.container("signing");
        // Plain Base64 here, without the form-post change.
        assertAnswer("1016", "0", page.call("importCert", json("", CodecUtils.toText(CERTIFICATE))));

        JSONObject answer = page.call("exportCert", new JSONObject());
        assertAnswer("1017", "0", answer);
        // The exported content decodes back to the imported bytes.
        assertArrayEquals(CERTIFICATE, CodecUtils.toBytes(answer.getString("content")));
    }
}
