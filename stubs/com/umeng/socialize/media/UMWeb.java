// Stand-in for the Umeng social share SDK's UMWeb (the SDK is not served).
// This is a stand-in: a web link to share. Nothing is shared here, so the values are not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
