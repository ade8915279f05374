package com.melvinix.securecore.api;

import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ContainerType;
import com.melvinix.securecore.bean.FileAttribute;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.KeyAttribute;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.EccSignature;
import com.melvinix.securecore.bean.CryptoRequest;
import com.melvinix.securecore.bean.CipherParams2;
import com.melvinix.securecore.exception.SecureCoreException;

import java.util.List;

/**
 * A container.
 */
public interface Container {

    /**
     * Gets the type of this container.
     *
     * @return the container type
     */
    ContainerType getContainerType();

    /**
     * Gets the name of this container.
     *
     * @return the name of this container
     */
    String getName2();

    /**
     * Gets the label of this container.
     *
     * @return the label of this container
     */
    String getLabel();

    /**
     * Failure here is signalled by SecureCoreException, while the ResultCode methods below declare
     * no checked exception and report only through their return value.
     */
    byte[] getPublicKey() throws SecureCoreException;

    /**
     * Gets the ECC certificate.
     *
     * @return the ECC certificate
     * @throws SecureCoreException
     */
    byte[] getCertificate() throws SecureCoreException;

    /**
     * Signs the given data using this container.
     *
     * @param input the data to be signed
     * @return the signed data
     */
    byte[] signData(final byte[] input) throws SecureCoreException;

    /**
     * Verifies a signature with the given algorithm.
     *
     * @param algs      the algorithm
     * @param input     the signed data
     * @param signature the signature
     * @return the result code
     */
    ResultCode verifyBlock(final Algorithm algs, final byte[] input, final byte[] signature);

    /**
     * Imports a key from the given key materials.
     *
     * @param algs       the algorithm
     * @param attr       the key attribute
     * @param keyMateria the key materials
     * @return the imported key
     * @throws SecureCoreException
     */
    Key importKey(final Algorithm algs, final KeyAttribute attr,
                  final byte[] keyMateria) throws SecureCoreException;

    /**
     * Imports a named key from the given key materials.
     *
     * @param keyName    the key name
     * @param algs       the algorithm
     * @param keyMateria the key materials
     * @return the imported key
     * @throws SecureCoreException
     */
    Key importNamedKey(final String keyName, final Algorithm algs,
                       final byte[] keyMateria) throws SecureCoreException;

    /**
     * Generates a key pair for the given algorithm.
     *
     * @param algs   the algorithm
     * @param last   the public key
     * @param params the cipher parameters
     * @return the key generated
     * @throws SecureCoreException
     */
    Key generateKey(final Algorithm algs, final EccPublicKey last,
                    final CipherParams2 params) throws SecureCoreException;


    /**
     * Derives a key.
     * 密钥协商
     *
     * @param keyName           keyName
     * @param algs              the algorithm
     * @param selfigCertBlob    the signature cert blob of sender
     * @param initiatorEnBlob   the receiver's encryption cert
     * @param responderSiBlob   the receiver's signature cert
     * @param initiatorRanSelf  the random of sender
     * @param firstTlv          the keyHandle
     * @return the derived key
     * @throws SecureCoreException
     */
    Key deriveKey(final String keyName, final Algorithm algs, final EccPublicKey selfigCertBlob,
            final EccPublicKey initiatorEnBlob, final EccPublicKey responderSiBlob,
            final byte[] initiatorRanSelf, final byte[] firstTlv ) throws SecureCoreException;

    /**
     * Create a key agreement object.
     *
     * @param algs       the algorithm
     * @param ephemeral1 the ephemeral public key
     * @param last       the key data
     * @return the key agreement operation
     * @throws SecureCoreException
     */
    KeyAgreement createKeyAgreement(final Algorithm algs, final EccPublicKey ephemeral1,
                                    final byte[] last) throws SecureCoreException;

    /**
     * Imports a key pair with the given certificate and the public key.
     *
     * @param level        the level
     * @param eccPublicKey the public key
     * @return the result code
     */
    ResultCode importKeyPair(final long level, final KeyAttribute eccPublicKey);

    /**
     * Exports a key of this container.
     *
     * @param sKeyAlg the symmetric key algorithm
     * @param params  the cipher parameters
     * @return the exported key
     * @throws SecureCoreException
     */
    byte[] exportKey(final String sKeyAlg, final CipherParams2 params) throws SecureCoreException;

    /**
     * Clears all the files in this container.
     *
     * @return the result code
     */
    ResultCode clear();

    /**
     * Deletes a key by type.
     *
     * @param type the key type
     * @return the result code
     */
    ResultCode deleteKey(final String type);

    /**
     * Sets whether keys of this container are exportable.
     *
     * @param exportable whether keys are exportable
     * @return the result code
     */
    ResultCode setExportable(final boolean exportable);

    /**
     * Writes the certificate blob.
     *
     * @param certBlob the certificate blob
     * @return the result code
     */
    ResultCode storeCertificate(final byte[] certBlob, final String certName);

    /**
     * Reads the certificate according to given type.
     *
     * @param found the certificate type
     * @return the certificate blob
     */
    byte[] readCertificate(final boolean found) throws SecureCoreException;

    /**
     * 创建容器中的文件
     */
    ResultCode createFile(String filePath, String writePin, List<ServerInfo> wrapList);

    /**
     * No parameter names the target file; only writePin and the buffer are passed.
     */
    ResultCode writeFile(String writePin, byte[] buffer);

    /**
     * Takes an EccSignature alongside the bytes. The outcome is reported only through the returned
     * ResultCode.
     */
    ResultCode writeFileEncrypted(String writePin, byte[] bytes, EccSignature bytes2);

    ResultCode deleteFile(String string);

    /**
     * A single ResultCode covers the whole list, so it cannot tell the caller which of the paths
     * failed.
     */
    ResultCode deleteFiles(List<String> filePaths);

    /**
     * Source path first, destination second; both are Strings, so reversing them compiles.
     */
    ResultCode copyFile(String filePath, String destinationFilePath);

    /**
     * Source path first, destination second, in the same order as copyFile.
     */
    ResultCode renameFile(String sourcePath, String destinationPath);

    ResultCode updateFile(String bytes, byte[] data2, EccSignature eccSignature);

    ResultCode setFileAttribute(String filePath, FileAttribute fileAttribute);

    /**
     * The access level is a plain int whose accepted range this signature does not constrain.
     */
    ResultCode setAccessLevel(String filePath, int accessLevel);

    /**
     * Six positional parameters, three of them Strings. Swapping specifiedPin, keyNamePath or
     * algParamsPars still compiles, so the argument order must be kept exactly.
     */
    ResultCode createKeyEntry(String specifiedPin, Algorithm algImpl, String keyNamePath, String algParamsPars, List<ServerInfo> stepinfo, EccPublicKey serialNum);

    /**
     * Three String parameters in a row. Swapping keyType, pubKeyEncoded and specifiedPin compiles
     * silently, so the order must match.
     */
    ResultCode importCertificate(String keyType, String pubKeyEncoded, String specifiedPin, EccSignature cert);

    ResultCode setFlagged(boolean isSuccess, byte[] newPin);

    byte[] exportPublicKey(boolean b) throws SecureCoreException;

    /**
     * Unlike exportKey and exportPublicKey, this declares no checked exception.
     */
    byte[] exportKeyBlob(String cipherParams, CipherParams2 clearAll);

    ResultCode setPermission(String filePath, CryptoRequest cryptoRequest);

    /**
     * Takes String, String, int, byte[], int. Transposing the two Strings or the two ints compiles
     * without complaint.
     */
    ResultCode writeData(String key, String specifiedPin, int start, byte[] fileName, int newPin);

    /**
     * start and length are plain ints with no range stated in this signature. Failure is thrown
     * rather than returned as a ResultCode.
     */
    byte[] readData(String fileName, String pin, int start, int length) throws SecureCoreException;

}
