/*
 * Keeps app and service settings in static fields shared by the whole process, and reads the OS
 * release and device model from android.os.Build. Getters are static, but setters are instance
 * methods that write the same static fields, so a value set through any instance is what every
 * later static getter returns.
 */
package com.melvinix.securecore.bean;

import android.os.Build;

public class DeviceInfo2 {
    private static String versionCode = "1";
    /**
     * Stays empty until setDeviceId runs.
     */
    private static String deviceId = "";
    private static String appKey = "abc213";

    private  static String serviceVersion = "201";
    private static String licensePath = "/UnionKeyService/appLicApply/Android/getAllMobileLic.do";
    /**
     * baseUrl and serverUrl start with the same value; serverUrl has no accessor here.
     */
    private static String baseUrl = "https://";
    private static String serverUrl = "https://";

    public static String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        DeviceInfo2.versionCode = versionCode;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceInfo2.deviceId = deviceId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        DeviceInfo2.appKey = appKey;
    }

    public static String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        DeviceInfo2.serviceVersion = serviceVersion;
    }

    public static String getLicensePath() {
        return licensePath;
    }

    public void setLicensePath(String licensePath) {
        DeviceInfo2.licensePath = licensePath;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        DeviceInfo2.baseUrl = baseUrl;
    }

    /**
     * The Android release the device runs, as Build.VERSION.RELEASE gives it.
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Read from Build.MODEL on each call, not cached.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
