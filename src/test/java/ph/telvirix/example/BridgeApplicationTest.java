/*
 * Calls the bridge's application handlers by name through BridgePage.call with a JSON argument and
 * checks each answer's businessID and errorCode with assertAnswer. It then looks past the answer
 * at WebBridgeRegistrar's container manager or at the requests the key server recorded.
 * page.initialize() and page.application() set up the state first; as the tests show,
 * application() leaves an application named tax open with USER_PIN as its user PIN. Where a
 * failure code is expected, it is the ResultCode's number as a string.
 */
package ph.telvirix.example;

import com.melvinix.securecore.bean.FileOptions;
import com.melvinix.securecore.bean.ResultCode;
import com.renmetra.yzf.testing.Backend;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.telvirix.WebBridgeRegistrar;
import ph.telvirix.testing.BridgePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ph.telvirix.testing.BridgePage.USER_PIN;
import static ph.telvirix.testing.BridgePage.assertAnswer;
import static ph.telvirix.testing.BridgePage.json;

/**
 * The bridge's device and application handlers, called by name from the example screen's page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeApplicationTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public BridgePage page = new BridgePage();

    @Test
    public void initializeSetsUpTheDeviceWithTheKeyServer() throws Exception {
        // After initialize the registrar holds the key server's host in appName and its port in
        // getPort().
        page.initialize();
        assertEquals(page.keyServer.host(), WebBridgeRegistrar.appName);
        assertEquals(Integer.valueOf(page.keyServer.port()), WebBridgeRegistrar.getPort());

        JSONObject answer = page.call("initialize", json("port", "88"));
        assertEquals("1001", answer.getString("businessID"));
        assertEquals("", answer.getString("errorCode"));
    }

    @Test
    public void createAppCreatesTheApplicationOnTheKeyServer() throws Exception {
        page.initialize();
        // createApp answers with an empty errorCode and sends nothing to the key server; the first
        // request, carrying transCode 14, is recorded only once page.application() runs.
        assertAnswer("1005", "", page.call("createApp", json("appName", "tax", "newPIN", "")));
        assertTrue(page.keyServer.requests().isEmpty());
        page.application();
        assertTrue(page.keyServer.requests().get(0).contains("\"transCode\":\"14\""));
        assertEquals("tax", WebBridgeRegistrar.getContainerManager().getAppName());
    }

    @Test
    public void enumAppsListsTheApplications() throws Exception {
        page.application();
        JSONObject answer = page.call("enumApps", new JSONObject());
        assertAnswer("1003", "0", answer);
        assertEquals("tax", answer.getString("content"));
    }

    @Test
    public void openApplicationOpensAnExistingOne() throws Exception {
        page.application();
        // Closed first, so the open that follows starts with no application open.
        assertAnswer("1020", "0", page.call("closeApplication", new JSONObject()));

        assertAnswer("1006", "0", page.call("openApplication", json("appName", "tax")));
        // createFile succeeding with USER_PIN shows that tax is open again.
        assertEquals(ResultCode.SAR_OK, WebBridgeRegistrar.getContainerManager().createFile(1, USER_PIN, new FileOptions()));
        // A name with no application answers with an empty errorCode instead of 0.
        assertAnswer("1006", "", page.call("openApplication", json("appName", "ledger")));
    }

    @Test
    public void closeApplicationClosesIt() throws Exception {
        page.application();
        assertAnswer("1020", "0", page.call("closeApplication", new JSONObject()));
        assertAnswer("1010", String.valueOf(ResultCode.SAR_NOTINITIALIZEERR.value()),
                page.call("enumContainers", new JSONObject()));
    }

    @Test
    public void changePINChangesTheUserPin() throws Exception {
        page.application();
        // A wrong old PIN is refused with SAR_PINERR's number.
        assertAnswer("1002", String.valueOf(ResultCode.SAR_PINERR.value()),
                page.call("changePIN", json("oldPIN", "00000000", "newPIN", "55667788")));

        assertAnswer("1002", "0", page.call("changePIN", json("oldPIN", USER_PIN, "newPIN", "55667788")));
        FileOptions options = new FileOptions();
        assertEquals(ResultCode.SAR_OK, WebBridgeRegistrar.getContainerManager().createFile(1, "55667788", options));
        // After the change the new PIN works and the old one is refused.
        assertEquals(ResultCode.SAR_PINERR, WebBridgeRegistrar.getContainerManager().createFile(1, USER_PIN, options));
    }

    @Test
    public void unblockPINResetsTheUserPin() throws Exception {
        page.application();
        FileOptions options = new FileOptions();
        // Six createFile calls with a wrong PIN lock the user PIN, so even the right one is
        // refused afterwards.
        for (int i = 0; i < 6; i++)
            WebBridgeRegistrar.getContainerManager().createFile(1, "99999999", options);
        assertEquals(ResultCode.SAR_PINLOCKED, WebBridgeRegistrar.getContainerManager().createFile(1, USER_PIN, options));

        assertAnswer("1023", String.valueOf(ResultCode.SAR_FAIL.value()),
                page.call("UnblockPIN", json("oldPIN", "", "newPIN", "24681357")));
        // UnblockPIN fails with an empty oldPIN and succeeds with 123456, setting the user PIN to
        // newPIN and lifting the lock.
        assertAnswer("1023", "0", page.call("UnblockPIN", json("oldPIN", "123456", "newPIN", "24681357")));
        assertEquals(ResultCode.SAR_OK, WebBridgeRegistrar.getContainerManager().createFile(1, "24681357", options));
    }
}
