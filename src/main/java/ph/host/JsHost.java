package ph.host;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The host of the page in a BridgeWebView: it sends messages to the page and is handed the page's
 * requests that the bridge does not answer itself (onRequest).
 *
 * A host sends to the web view it was attached to. A host that was never attached (one made to
 * pass on an answer, as the scanner's result) sends to the page last attached, the page that asked.
 */
public abstract class JsHost {

    private static WeakReference<BridgeWebView> attachedPage = new WeakReference<BridgeWebView>(null);

    private BridgeWebView webView;

    public JsHost() {
    }

    public void attach(BridgeWebView webView) {
        this.webView = webView;
        attachedPage = new WeakReference<BridgeWebView>(webView);
    }

    /**
     * Sends data to the page, on the main thread.
     */
    public void send(final String data) {
        final BridgeWebView page = webView != null ? webView : attachedPage.get();
        if (page == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                page.send(data);
            }
        });
    }

    /**
     * A request of the page for the host (readFace, scan); called off the main thread.
     */
    public abstract void onRequest(String data);
}
