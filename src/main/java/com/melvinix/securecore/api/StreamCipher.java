package com.melvinix.securecore.api;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

/**
 * A stream cipher.
 */
public interface StreamCipher {

    /**
     * Initializes the stream cipher with a key.
     * 初始化加密器
     *
     * @param sKey the symmetric key
     * @return the result code
     */
    ResultCode init(byte[] sKey);

    /**
     * Continues an encryption or decryption operation.
     * 流加密
     *
     * @param   input   data block to be encrypted
     * @return          data block resulted from processing
     */
    byte[] update(byte[] input) throws SecureCoreException;

    /**
     * Finishes a multi-stage encryption or decryption operation.
     * 结束流加密
     *
     * @return the final data block
     */
    byte[] finish() throws SecureCoreException;

    /**
     * Resets the stream cipher.
     * 重置加密器
     *
     * @return the result code
     */
    ResultCode reset();

}
