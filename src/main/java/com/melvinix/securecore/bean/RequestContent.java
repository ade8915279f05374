/*
 * Holds the string fields of one request body, each stored as given with no checks or trimming,
 * and fields never set stay null. The fourteen fields from deviceId to terminalInfo have getters
 * and setters. The sixteen from appId to pointData have only setters, so only same-package code
 * can read them back, through the package-private fields.
 */
package com.melvinix.securecore.bean;

public class RequestContent {
    /**
     * Package-private, like every field here, so same-package code can read and write it directly
     * without the accessors.
     */
    String deviceId;
    String deviceMac;
    String deviceIp;
    String appKey;
    String licenseContent;
    String licenseVendor;
    String licenseTime;
    String licenseLocation;
    String sn;
    String extra;
    String imei;
    String packageName;
    String appSignature;
    String terminalInfo;
    /**
     * From here on, fields have setters but no getters.
     */
    String appId;
    String pin;
    String userType;
    String oldPin;
    String newPin;
    String pinDigest;
    String pinTail;
    String pinHash;
    String keyPart;
    String fileHash;
    /**
     * A String here, unlike the int code CryptoRequest keeps.
     */
    String algorithm;
    String keyData;
    String hardwareCode;
    String keyId;
    /**
     * A String here, unlike the byte arrays in CryptoRequest and CipherParams.
     */
    String data;
    String pointData;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(String terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLicenseLocation() {
        return licenseLocation;
    }

    public void setLicenseLocation(String licenseLocation) {
        this.licenseLocation = licenseLocation;
    }

    public String getLicenseTime() {
        return licenseTime;
    }

    public void setLicenseTime(String licenseTime) {
        this.licenseTime = licenseTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getLicenseContent() {
        return licenseContent;
    }

    public void setLicenseContent(String licenseContent) {
        this.licenseContent = licenseContent;
    }

    public String getLicenseVendor() {
        return licenseVendor;
    }

    public void setLicenseVendor(String licenseVendor) {
        this.licenseVendor = licenseVendor;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setOldPin(String oldPin) {
        this.oldPin = oldPin;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public void setPinDigest(String pinDigest) {
        this.pinDigest = pinDigest;
    }

    public void setPinTail(String pinTail) {
        this.pinTail = pinTail;
    }

    public void setPinHash(String pinHash) {
        this.pinHash = pinHash;
    }

    public void setKeyPart(String keyPart) {
        this.keyPart = keyPart;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setKeyData(String keyData) {
        this.keyData = keyData;
    }

    public void setHardwareCode(String hardwareCode) {
        this.hardwareCode = hardwareCode;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPointData(String pointData) {
        this.pointData = pointData;
    }
}
