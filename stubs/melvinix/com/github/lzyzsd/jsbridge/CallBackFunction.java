// Stand-in for the JsBridge library's CallBackFunction (github lzyzsd JsBridge, repackaged; not served).
package melvinix.com.github.lzyzsd.jsbridge;

/**
 * The answer to one call: what is passed here goes back to the caller.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
