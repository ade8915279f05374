// Stand-in for the scanner library's settings (the scanner library is not served), passed to the
// scanner screen under the intent extra "zxingConfig".
package barcode.capture.api.config;

import java.io.Serializable;

/**
 * Whether the scanner beeps and shows its prompt, and whether it offers picking a code from the
 * photo album. Both are on unless turned off.
 */
public class ScanConfig implements Serializable {

    private boolean promptEnabled = true;
    private boolean albumEnabled = true;

    public void setPromptEnabled(boolean promptEnabled) {
        this.promptEnabled = promptEnabled;
    }

    public void setAlbumEnabled(boolean albumEnabled) {
        this.albumEnabled = albumEnabled;
    }
}
