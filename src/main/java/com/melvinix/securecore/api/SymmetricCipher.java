package com.melvinix.securecore.api;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

/**
 * Symmetric cipher operations.
 * 对称加密器
 */
public interface SymmetricCipher {

    /**
     * Initializes the symmetric cipher with a symmetric key.
     * 使用密钥初始化
     *
     * @param sKey  the symmetric key
     * @return the result code
     */
    ResultCode init(byte[] sKey);

    /**
     * Continues a multi-stage symmetric encryption or decryption of the next data block.
     * 分组加密
     *
     * @param   input   data block to be encrypted
     * @return          data block resulted from processing
     * @throws  SecureCoreException if an error occurs
     */
    byte[] process(byte[] input) throws SecureCoreException;

    /**
     * Finishes a multi-stage symmetric encryption or decryption.
     * 结束分组加密
     *
     * @exception	SecureCoreException if an error occurs
     */
    byte[] finish() throws SecureCoreException;

    /**
     * Resets the symmetric cipher.
     * 重置加密器
     *
     * @return the result code
     */
    ResultCode reset();

}
