package com.melvinix.securecore.api;

import com.melvinix.securecore.bean.CipherParams;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

/**
 * A key that contains its public key or private key.
 * 密钥
 */
public interface Key {

    /**
     * Gets the public key of this key, or {@code NULL} when
     * the key is symmetric key.
     * 获得公钥，不为对称密钥。
     *
     * @return the public key
     */
    byte[] getPublicBytes() throws SecureCoreException;

    /**
     * Gets the private key of this key, or {@code NULL} when
     * the key is symmetric key.
     * 获得私钥，不为对称密钥。
     *
     * @return the private key
     */
    byte[] getPrivateBytes() throws SecureCoreException;

    /**
     * Encrypts a block with this key.
     * 使用密钥，对数据执行分组加密。
     *
     * @param input data block to be encrypted
     * @return data block resulted from encryption
     * @throws SecureCoreException
     */
    byte[] encryptBlock(final byte[] input) throws SecureCoreException;

    /**
     * Decrypts a block with this key.
     * 使用密钥，对数据执行分组解密。
     *
     * @param output data block to be decrypted
     * @return data block resulted from decryption
     * @throws SecureCoreException
     */
    byte[] decryptBlock(final byte[] output) throws SecureCoreException;

    /**
     * Signs a block with this key.
     * 使用密钥，对数据签名。
     *
     * @param str data block to be signed
     * @return data block resulted from signature
     * @throws SecureCoreException
     */
    byte[] signBlock(final byte[] str) throws SecureCoreException;

    /**
     * Creates a stream cipher with this key.
     * 使用密钥，创建流加密器。
     *
     * @param params the cipher parameters
     * @return a stream cipher
     */
    StreamCipher createStreamCipher(final CipherParams params) throws SecureCoreException;

    /**
     * Sets a policy to this key.
     * 使用密钥，设置访问策略。
     *
     * @param policy the policy
     * @return the result code
     */
    ResultCode setPolicy(final CipherParams policy);

    /**
     * Checks the policy of this key.
     * 检查密钥的访问策略。
     *
     * @param policy the policy
     * @return the result code
     */
    ResultCode checkPolicy(final CipherParams policy);

    /**
     * Destroys this key.
     * 销毁密钥。
     *
     * @return the result code
     */
    ResultCode destroy();

    /**
     * Takes one byte array and returns one. Like the other block operations, it reports failure by
     * throwing SecureCoreException. setPolicy, checkPolicy and destroy report through a ResultCode
     * instead, so callers handle the two groups differently.
     */
    byte[] unwrapBlock(byte[] encryptionKey) throws SecureCoreException;

}
