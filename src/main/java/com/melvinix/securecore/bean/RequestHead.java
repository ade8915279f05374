/*
 * Holds the header strings of a request, stored as given. appKey, sign, deviceId and ip have
 * getters and setters; transCode, osVersion, deviceModel and sdkVersion have only setters, so only
 * same-package code can read them back, through the package-private fields.
 */
package com.melvinix.securecore.bean;

public class RequestHead {
    String appKey;
    String sign;
    String deviceId;
    String ip;
    String transCode;
    String osVersion;
    String deviceModel;
    String sdkVersion;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
