package ph.telvirix.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;

import ph.host.JsHost;
import ph.telvirix.WebBridgeRegistrar;

/**
 * An example host of the bridge: a page in a BridgeWebView with the bridge's handlers registered
 * and a JsHost of its own, which shows the page's requests for the host and passes the picked
 * image back to the page.
 */
public class BridgeExampleActivity extends Activity {

    /** The address of the page to load. */
    public static final String EXTRA_URL = "url";

    private BridgeWebView webView;

    private final JsHost host = new JsHost() {
        @Override
        public void onRequest(final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BridgeExampleActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BridgeWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        WebBridgeRegistrar.registerHandlers(this, webView, host);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null)
            webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the scanner's answer reaches the page through the bridge; the picked image through the host
        if (requestCode == WebBridgeRegistrar.pickImageRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null)
            host.send(data.getData().toString());
    }

    public BridgeWebView getWebView() {
        return webView;
    }
}
