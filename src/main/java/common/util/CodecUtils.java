package common.util;

import android.util.Base64;

/**
 * Base64 text of bytes, as the page sends and reads them.
 */
public class CodecUtils {

    /** Whether the page in the bridge's web view is the main page (set by the page, tellMain). */
    public static boolean isMain;

    /**
     * Decodes Base64 text; IllegalArgumentException when it is no Base64.
     */
    public static byte[] toBytes(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /**
     * Base64 text of the bytes, on one line.
     */
    public static String toText(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
