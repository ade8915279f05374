package com.renmetra.yzf;

import android.os.Environment;

import java.text.DecimalFormat;

/**
 * App-wide constants.
 */
public class AppConstants {

    /**
     * False in the release build: debug logs and the build label on the splash are off.
     */
    public static final boolean IS_DEBUG_BUILD = false;

    /**
     * Base URL that image paths returned by the server are appended to.
     */
    public static final String IMAGE_DOWNLOAD_URL = "https://img.example/dzfimg/";
    public static final String IMAGE_DOWNLOAD_URL_LEGACY = "https://img.example/";

    /**
     * Folder for the app's own files (zipped bills, downloads).
     */
    public static final String DZF_DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/DZF/";

    /**
     * Zero-padded numbers in the names of zipped images: 4 digits for the bill, 3 for the page.
     */
    public static final DecimalFormat ID_FORMAT_4 = new DecimalFormat("0000");
    public static final DecimalFormat ID_FORMAT_3 = new DecimalFormat("000");

    /**
     * Preference key of the certificate types shown in the marquee.
     */
    public static final String CERTIFICATE_TYPE = "certificate_type";

    /**
     * App id and licence of the face and OCR verification service, issued with the release
     * build; not part of the source.
     */
    public static final String SHORT_CODE = "";
    public static final String ENCRYPTED_PAYLOAD = "";

    /**
     * SMS operate code for binding a phone number.
     */
    public static final String operate = "4";

    public static boolean isDebugBuild() {
        return IS_DEBUG_BUILD;
    }
}
