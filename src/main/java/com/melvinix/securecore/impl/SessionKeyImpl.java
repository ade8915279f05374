/*
 * Holds a random 32-character key and a mode name, SGD_SM4_CBC or SGD_SM4_ECB, and runs block
 * operations through a SymmetricCipher built from them. checkPolicy or setPolicy must run first,
 * because they create the cipher that the block methods use for supported modes. Data crosses the
 * cipher as hex text, converted with HexUtils on the way in and out. destroy drops the cipher, so
 * block calls need a new checkPolicy or setPolicy afterwards.
 */
package com.melvinix.securecore.impl;

import com.melvinix.securecore.api.Key;
import com.melvinix.securecore.api.StreamCipher;
import com.melvinix.securecore.api.sm2.SymmetricCipher;
import com.melvinix.securecore.bean.CipherParams;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.utils.HexUtils;
import com.melvinix.securecore.utils.Logger;
import com.melvinix.securecore.utils.RandomUtil;

public class SessionKeyImpl implements Key {
    String logTag = "ISessionKeyimp";
    private String algorithm;
    /**
     * Generated once in the constructor. setRandomKey only affects ciphers built after it, since
     * an existing cipher already received the old string.
     */
    private String randomKey;
    SymmetricCipher cipher;

    public SessionKeyImpl(String algorithom){

        algorithm = algorithom;

        randomKey = RandomUtil.randomString(32);
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    /**
     * Builds the cipher with the flag true. CBC takes the data of cipherParams, in hex, as the IV,
     * while ECB gets an empty IV. Any other mode returns SAR_NOTSUPPORTALG and leaves the previous
     * cipher in place.
     */
    @Override
    public ResultCode checkPolicy(CipherParams cipherParams) {
        ResultCode rc = null;
        byte[] ivBytes = cipherParams.getData();

        if (algorithm.equals("SGD_SM4_CBC"))
            cipher = new SymmetricCipher(randomKey, true, HexUtils.toHexString(ivBytes));
        else if (algorithm.equals("SGD_SM4_ECB"))
            cipher = new SymmetricCipher(randomKey, true, "");
        else
            return ResultCode.SAR_NOTSUPPORTALG;

        rc = ResultCode.SAR_OK;
        return rc;
    }

    /**
     * Encrypts according to the mode chosen at construction; an unknown mode throws
     * SAR_NOTSUPPORTALG. The hex result is logged before it is converted back to bytes.
     */
    @Override
    public byte[] encryptBlock(byte[] data) throws SecureCoreException {
        String result = "";
        if (algorithm.equals("SGD_SM4_ECB"))
            result = cipher.encryptEcb(HexUtils.toHexString(data));
        else if (algorithm.equals("SGD_SM4_CBC"))
            result = cipher.encryptCbc(HexUtils.toHexString(data));
        else
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());

        Logger.log(logTag,"SKF_Encrypt: 加密结果：" + result);
        return HexUtils.fromHexString(result);
    }

    @Override
    public byte[] decryptBlock(byte[] bytes) throws SecureCoreException {
        String result1;
        if (algorithm.equals("SGD_SM4_ECB"))
            result1 = cipher.decryptEcb(HexUtils.toHexString(bytes));
        else if (algorithm.equals("SGD_SM4_CBC"))
            result1 = cipher.decryptCbc(HexUtils.toHexString(bytes));
        else
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());

        return HexUtils.fromHexString(result1);
    }

    @Override
    public byte[] getPublicBytes() throws SecureCoreException {
        return new byte[0];
    }

    /**
     * Same as checkPolicy except that the cipher is built with the flag false.
     */
    @Override
    public ResultCode setPolicy(CipherParams cipherParams) {
        ResultCode rc = null;
        byte[] ivBytes = cipherParams.getData();
        if (algorithm.equals("SGD_SM4_CBC"))
            cipher = new SymmetricCipher(randomKey,false, HexUtils.toHexString(ivBytes));
        else if (algorithm.equals("SGD_SM4_ECB"))
            cipher = new SymmetricCipher(randomKey,false,"");
        else
            return ResultCode.SAR_NOTSUPPORTALG;

        rc = ResultCode.SAR_OK;
        return rc;

    }

    /**
     * Runs the cipher's decrypt, not a signature, for the configured mode and returns the
     * plaintext bytes.
     */
    @Override
    public byte[] signBlock(byte[] data) throws SecureCoreException {
        String result = "";

        if (algorithm.equals("SGD_SM4_CBC"))
            result = cipher.decryptCbc(HexUtils.toHexString(data));
        else if (algorithm.equals("SGD_SM4_ECB"))
            result = cipher.decryptEcb(HexUtils.toHexString(data));
        else
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());

        Logger.log(logTag, "SKF_Decrypt: 解密完成");
        return HexUtils.fromHexString(result);
    }

    /**
     * Also a decrypt through the configured mode, identical to signBlock apart from logging.
     */
    @Override
    public byte[] unwrapBlock(byte[] wrapped) throws SecureCoreException {
        String result = "";

        if (algorithm.equals("SGD_SM4_CBC"))
            result = cipher.decryptCbc(HexUtils.toHexString(wrapped));
        else if (algorithm.equals("SGD_SM4_ECB"))
            result = cipher.decryptEcb(HexUtils.toHexString(wrapped));
        else
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());

        return HexUtils.fromHexString(result);
    }

    @Override
    public byte[] getPrivateBytes() throws SecureCoreException {
        return new byte[0];
    }

    /**
     * Clears only the cipher; randomKey stays, so a later checkPolicy or setPolicy rebuilds a
     * cipher with the same key.
     */
    @Override
    public ResultCode destroy() {
        ResultCode rc = null;
        cipher = null;
        rc = ResultCode.SAR_OK;
        return rc;
    }

    public String getRandomKey() {
        return randomKey;
    }

    @Override
    public StreamCipher createStreamCipher(CipherParams cipherParams) throws SecureCoreException {
        return null;
    }
}
