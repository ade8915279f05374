// Stand-in for the Umeng social share SDK's SHARE_MEDIA platform enum (the SDK is not served).
// This is a stand-in: only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SMS,
    MORE
}
