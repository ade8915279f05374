// Stand-in for the scanner library's result callback (the scanner library is not served).
package barcode.capture.api.callback;

/**
 * Told the text of a scanned code.
 */
public interface ScanResultListener {

    void onScanResult(String result);
}
