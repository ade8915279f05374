// Stand-in for the JsBridge library's BridgeWebView (github lzyzsd JsBridge, repackaged; not served).
// This is a stand-in written from the callers: a plain WebView that holds the Java handlers
// registered by name. The page's side of the bridge (its JavaScript calls and the messages sent to
// it) is not run here: callFromPage(...) is the page calling a handler by name with its data string,
// and send(...) keeps each message sent to the page, in order, for the page to read (pageMessages()).
package melvinix.com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<String, BridgeHandler>();
    // calls by a name whose handler is not registered yet: they are run when it is
    private final Map<String, List<Runnable>> waiting = new ConcurrentHashMap<String, List<Runnable>>();
    private final List<String> pageMessages = new CopyOnWriteArrayList<String>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers the Java handler the page calls by this name; any thread may register.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler == null)
            return;
        List<Runnable> calls;
        synchronized (waiting) {
            handlers.put(handlerName, handler);
            calls = waiting.remove(handlerName);
        }
        if (calls != null) {
            Handler main = new Handler(Looper.getMainLooper());
            for (Runnable call : calls)
                main.post(call);
        }
    }

    /**
     * The page calls the handler registered under handlerName with its data; the handler's answer
     * comes through callBack. A call made before its handler is registered waits for it.
     */
    public void callFromPage(final String handlerName, final String data, final CallBackFunction callBack) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                handlers.get(handlerName).handler(data, callBack);
            }
        };
        synchronized (waiting) {
            if (!handlers.containsKey(handlerName)) {
                List<Runnable> calls = waiting.get(handlerName);
                if (calls == null) {
                    calls = new ArrayList<Runnable>();
                    waiting.put(handlerName, calls);
                }
                calls.add(call);
                return;
            }
        }
        call.run();
    }

    /**
     * Sends a message to the page.
     */
    public void send(String data) {
        pageMessages.add(data);
    }

    /**
     * The messages sent to the page so far, oldest first.
     */
    public List<String> pageMessages() {
        return Collections.unmodifiableList(pageMessages);
    }
}
