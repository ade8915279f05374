package ph.telvirix.testing;

import android.provider.Settings;

import com.melvinix.securecore.bean.DeviceInfo2;
import com.renmetra.yzf.testing.Backend;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;
import melvinix.com.github.lzyzsd.jsbridge.CallBackFunction;

import ph.telvirix.WebBridgeRegistrar;
import ph.telvirix.example.BridgeExampleActivity;

import standin.keyserver.KeyServerStandIn;

import static org.junit.Assert.assertEquals;

/**
 * The page of the bridge's example screen: calls the bridge's handlers by name, with the key server
 * stand-in on 127.0.0.1 as the server the page names in initialize.
 */
public class BridgePage extends ExternalResource {

    public static final String USER_PIN = "11223344";
    public static final String ANDROID_ID = "5f3a9c1e7d2b4a60";

    public KeyServerStandIn keyServer;
    public BridgeExampleActivity activity;
    public BridgeWebView webView;

    @Override
    protected void before() {
        keyServer = KeyServerStandIn.start();
        // the stand-in speaks plain HTTP
        new DeviceInfo2().setBaseUrl("http://");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        activity = Robolectric.buildActivity(BridgeExampleActivity.class).setup().get();
        webView = activity.getWebView();
    }

    @Override
    protected void after() {
        if (WebBridgeRegistrar.getSecureManager() != null)
            WebBridgeRegistrar.getSecureManager().disconnect();
        WebBridgeRegistrar.setSecureManager(null);
        WebBridgeRegistrar.setContainerManager(null);
        WebBridgeRegistrar.setAppManager(null);
        WebBridgeRegistrar.setSessionInfo(null);
        new DeviceInfo2().setBaseUrl("https://");
        keyServer.stop();
    }

    /**
     * Calls the handler by name with the data and returns its answer (which may be null).
     */
    public String callText(String handlerName, String data) {
        final String[] answer = new String[1];
        final boolean[] answered = new boolean[1];
        webView.callFromPage(handlerName, data, new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                answer[0] = result;
                answered[0] = true;
            }
        });
        Backend.await(() -> answered[0]);
        return answer[0];
    }

    /**
     * Calls the handler by name with the JSON data and returns its JSON answer.
     */
    public JSONObject call(String handlerName, JSONObject data) throws JSONException {
        return new JSONObject(callText(handlerName, data.toString()));
    }

    public static JSONObject json(String... keysAndValues) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            json.put(keysAndValues[i], keysAndValues[i + 1]);
        return json;
    }

    /**
     * Checks the answer's business id and error code.
     */
    public static void assertAnswer(String businessID, String errorCode, JSONObject answer) throws JSONException {
        assertEquals(answer.toString(), businessID, answer.getString("businessID"));
        assertEquals(answer.toString(), errorCode, answer.getString("errorCode"));
    }

    /**
     * initialize: the key server the page names, by its host under the key the bridge reads.
     */
    public void initialize() throws JSONException {
        JSONObject data = json("", keyServer.host(), "port", String.valueOf(keyServer.port()),
                "appAuthInfo", "tax", "secrets", "signing");
        assertAnswer("1001", "0", call("initialize", data));
    }

    /**
     * initialize, then createApp of the application "tax" with the user PIN.
     */
    public void application() throws JSONException {
        initialize();
        assertAnswer("1005", "0", call("createApp", json("appName", "tax", "newPIN", USER_PIN)));
    }

    /**
     * application(), then createContainer: the container with its co-signing key pair.
     */
    public void container(String name) throws JSONException {
        application();
        assertAnswer("1008", "0", call("createContainer", json("containerName", name, "newPIN", USER_PIN)));
    }
}
