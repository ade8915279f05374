package com.melvinix.securecore.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.KeyAttribute;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.EccSignature;
import com.melvinix.securecore.bean.CipherParams2;
import com.melvinix.securecore.bean.DeviceInfo;
import com.melvinix.securecore.exception.SecureCoreException;

import java.util.List;

/**
 * A security device.
 */
public interface Device {
    
    /**
     * Initializes the device.
     *
     * @return the result code
     */
    ResultCode initialize(Context context);

    /**
     * Sets context
     *
     * @return the result code
     */
    ResultCode setContext(String aliasPrefix, Context context);
    /**
     * Disconnects with the device.
     *
     * @return the result code
     */
    ResultCode disconnect();

    /**
     * Resets the device.
     *
     * @return the result code
     */
    ResultCode resetDevice() throws UnsupportedOperationException;

    /**
     * Gets the device's information.
     *
     * @return the device information
     */
    DeviceInfo getDeviceInfo() throws UnsupportedOperationException;

    /**
     * Verifies the signed data with the given certificate.
     *
     * @param certVerify the certificate
     * @param str        the signed data
     * @param eccSign    the signature
     * @return the result code
     */
    ResultCode verifyData(KeyAttribute certVerify, byte[] str, byte[] eccSign);

    /**
     * Encrypts the data with the given public key.
     *
     * @param publicKey the public key
     * @param input     the data to be encrypted
     * @param kdf       the kdf algorithm
     * @return the result code
     */
    ResultCode encryptData(EccPublicKey publicKey, byte[] input, EccSignature kdf);

    /**
     * Verifies the signature of the data with the given public key.
     *
     * @param publicKey the public key
     * @param input     the signed data
     * @param signature the signature
     * @return the result code
     */
    ResultCode verifySignature(EccPublicKey publicKey, byte[] input, EccSignature signature);

    /**
     * Encrypt the given key with public key
     *
     * @param publicKey         the publicKey
     * @param blob              the given key
     * @param eccSignature      the signature
     * @return the result code
     */
    ResultCode encryptKey(EccPublicKey publicKey, byte[] blob, CipherParams2 eccSignature);

    /**
     * 计算hash
     *
     * @param input the data to be hashed
     * @return the hash
     */
    public byte[] hashData(byte[] input) throws UnsupportedOperationException ;

    /**
     * 取随机数
     *
     * @param length
     * @return the random bytes
     */
    byte[] getRandom(int length) ;

    /**
     * Opens an application.
     *
     * @param filePath the path of the application
     * @return the application
     */
    Application2 selectApplication(String filePath) throws SecureCoreException;
    /**
     * Takes an id, a name and a path as three Strings, so their order is not type-checked. Unlike
     * createApplication, failure is thrown.
     */
    Application2 openApplication(String aId, String aName, String filePath) throws SecureCoreException;

    /**
     * Creates an application.
     *
     * @return the result code
     */
    ResultCode createApplication(String keyPairName, String keyPairLabel);

    /**
     * Removes by name, while deleteApplication removes by numeric id. Both may throw
     * UnsupportedOperationException, so a device can decline either one.
     */
    ResultCode removeApplication(String appName) throws UnsupportedOperationException;

    ResultCode deleteApplication(long applicationId) throws UnsupportedOperationException;

    ResultCode createApplicationWithFiles(final String path, final String writePin, final List<ServerInfo> aid);

    /**
     * One ResultCode covers every label in the list, so it cannot show which removal failed.
     */
    ResultCode deleteApplications(List<String> keyPairLabels);

    /**
     * Both PINs are Strings in a single call, and passing them in the wrong order still compiles.
     */
    ResultCode changePassword(String userPin, String adminPin);

    /**
     * password and salt are both byte arrays, so their order is not type-checked. Failure is
     * thrown rather than returned.
     */
    byte[] deriveSharedSecret(final byte[] password, final byte[] salt) throws SecureCoreException ;

    boolean isSupported(@NonNull EccPublicKey publicKey);

    /**
     * type is a raw long whose accepted values this signature does not constrain. Failure is
     * signalled by SecureCoreException.
     */
    SymmetricCipher createCipher(long type, EccPublicKey publicKey, byte[] randomB) throws SecureCoreException;

    ResultCode loadCertificate(byte[] chainCert);

    ECCKeyPairBlob getEccKeyPair() throws SecureCoreException;
}
