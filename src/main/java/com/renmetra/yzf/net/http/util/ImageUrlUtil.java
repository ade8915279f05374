package com.renmetra.yzf.net.http.util;

import android.text.TextUtils;

import com.renmetra.yzf.AppConstants;

/**
 * Full address of an image the server names by its path.
 */
public class ImageUrlUtil {

    /**
     * The path on the image server; an empty path or a full address is returned as it is.
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return AppConstants.IMAGE_DOWNLOAD_URL + path;
    }
}
