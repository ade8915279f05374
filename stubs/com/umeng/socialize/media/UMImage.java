// Stand-in for the Umeng social share SDK's UMImage (the SDK is not served).
// This is a stand-in: an image to share, given as a URL, a resource id or a bitmap. Nothing is
// shared here, so the source is not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
