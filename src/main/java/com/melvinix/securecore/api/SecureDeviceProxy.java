/*
 * Forwards every Device call, unchanged, to a statically held Device that is created as a new
 * SecureDeviceImpl on first use. That field is separate from SecureDeviceImpl's own singleton. All
 * proxies therefore share one object, but not the one SecureDeviceImpl.getInstance returns.
 * Because disconnect clears only SecureDeviceImpl's field, the proxy keeps using the same,
 * still-initialized object afterwards.
 */
package com.melvinix.securecore.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.KeyAttribute;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.exception.SecureCoreException;

import java.util.List;

/**
 * Delegates every call to a shared {@link SecureDeviceImpl}.
 */
public class SecureDeviceProxy implements Device {

    /**
     * Shared by all proxies and never cleared in this class, so it stays set once created.
     */
    static Device instance;

    /**
     * Fills the field lazily. The delegating methods rely on it being set, through this method or
     * the constructor.
     */
    public static Device getInstance() {
        if (instance == null) {
            instance = new SecureDeviceImpl();
        }
        return instance;
    }

    /**
     * Calling getInstance here ensures the static field is non-null before any forwarded call on a
     * new proxy.
     */
    public SecureDeviceProxy() {
        getInstance();
    }

    @Override
    public ResultCode initialize(Context context) {
        // Only the first successful initialize or setContext through the shared object takes
        // effect; later calls return SAR_OK without changes.
        return instance.initialize(context);
    }

    @Override
    public ResultCode setContext(String appDir, Context context) {
        return instance.setContext(appDir, context);
    }

    @Override
    public ResultCode disconnect() {
        // Clears SecureDeviceImpl's static field, not this class's field, so later calls still
        // reach the same object.
        return instance.disconnect();
    }

    @Override
    public ResultCode createApplication(String name, String passphrase) {
        return instance.createApplication(name, passphrase);
    }

    @Override
    public ResultCode verifyData(KeyAttribute attribute, byte[] data, byte[] signedData) {
        return instance.verifyData(attribute, data, signedData);
    }

    @Override
    public ResultCode removeApplication(String name) throws UnsupportedOperationException {
        return instance.removeApplication(name);
    }

    @Override
    public com.melvinix.securecore.bean.DeviceInfo getDeviceInfo() throws UnsupportedOperationException {
        return instance.getDeviceInfo();
    }

    @Override
    public ResultCode deleteApplication(long parameter) throws UnsupportedOperationException {
        return instance.deleteApplication(parameter);
    }

    @Override
    public ResultCode resetDevice() throws UnsupportedOperationException {
        return instance.resetDevice();
    }

    @Override
    public byte[] hashData(byte[] data) throws UnsupportedOperationException {
        return instance.hashData(data);
    }

    @Override
    public ResultCode loadCertificate(byte[] cert) {
        return instance.loadCertificate(cert);
    }

    @Override
    public Application2 openApplication(String appName, String userPin, String adminPin) throws SecureCoreException {
        return instance.openApplication(appName, userPin,adminPin);
    }

    @Override
    public ResultCode deleteApplications(List<String> appNames) {
        return instance.deleteApplications(appNames);
    }

    @Override
    public ResultCode changePassword(String appName, String signPin) {
        return instance.changePassword(appName, signPin);
    }

    @Override
    public Application2 selectApplication(String appName) throws SecureCoreException {
        return instance.selectApplication(appName);
    }

    @Override
    public byte[] getRandom(int length) {
        return instance.getRandom(length);
    }

    @Override
    public ResultCode encryptData(com.melvinix.securecore.bean.EccPublicKey publicKey, byte[] ivd, com.melvinix.securecore.bean.EccSignature signature) {
        return instance.encryptData(publicKey, ivd, signature);
    }

    @Override
    public ResultCode verifySignature(com.melvinix.securecore.bean.EccPublicKey publicKey, byte[] ivd, com.melvinix.securecore.bean.EccSignature cipherParams) {
        return instance.verifySignature(publicKey, ivd, cipherParams);
    }

    @Override
    public ResultCode encryptKey(com.melvinix.securecore.bean.EccPublicKey publicKey, byte[] ivd, com.melvinix.securecore.bean.CipherParams2 cipherParams) {
        return instance.encryptKey(publicKey, ivd, cipherParams);
    }

    @Override
    public SymmetricCipher createCipher(long cipherInstanceHandle, com.melvinix.securecore.bean.EccPublicKey publicKey, byte[] ivd) throws SecureCoreException {
        return instance.createCipher(cipherInstanceHandle, publicKey, ivd);
    }

    @Override
    public boolean isSupported(@NonNull com.melvinix.securecore.bean.EccPublicKey publicKey) {
        return instance.isSupported(publicKey);
    }

    @Override
    public ECCKeyPairBlob getEccKeyPair() throws SecureCoreException {
        return instance.getEccKeyPair();
    }

    @Override
    public byte[] deriveSharedSecret(byte[] priK, byte[] ciphertext) throws SecureCoreException {
        return instance.deriveSharedSecret(priK, ciphertext);
    }

    @Override
    public ResultCode createApplicationWithFiles(String appName, String passphrase, List<ServerInfo> sInfos) {
        return instance.createApplicationWithFiles(appName, passphrase, sInfos);
    }
}
