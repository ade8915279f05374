// Stand-in for the JsBridge library's BridgeHandler (github lzyzsd JsBridge, repackaged; not served).
package melvinix.com.github.lzyzsd.jsbridge;

/**
 * A Java handler the page calls by name: it gets the page's data string and answers through the
 * callback.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
