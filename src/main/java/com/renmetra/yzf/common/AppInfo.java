package com.renmetra.yzf.common;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 本应用在系统中的设置。
 */
public class AppInfo {

    /**
     * 用户是否允许本应用显示通知。
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
