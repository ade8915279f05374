package com.melvinix.securecore.utils;

import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.EccSignature;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.impl.LocalContainerImpl;
import com.melvinix.securecore.sm2.SM2Context;

import java.io.IOException;

/**
 * Reads and checks the SM2 keys a container keeps.
 */
public class EccKeyHelper {

    /**
     * Parses 04||X||Y (or X||Y) given in hex.
     */
    public EccPublicKey parsePublicKey(String hex) {
        EccPublicKey publicKey = new EccPublicKey();
        publicKey.parseBytes(HexUtils.fromHexString(hex));
        return publicKey;
    }

    /**
     * Verifies an SM2 signature over a ready 32-byte digest: SAR_OK when it holds, SAR_FAIL when
     * it does not.
     */
    public ResultCode verify(EccPublicKey publicKey, byte[] hash, EccSignature signature) throws SecureCoreException {
        DataBuffer pub = new DataBuffer(HexUtils.fromHexString("04" + publicKey.toString()));
        try {
            int ret = SM2Context.create().exchange.computeSignature(new DataBuffer(hash), pub, signature.toDataBuffer());
            return ret == 0 ? ResultCode.SAR_OK : ResultCode.SAR_FAIL;
        } catch (IOException e) {
            throw new SecureCoreException(ResultCode.SAR_FAIL.value(), e.getMessage());
        }
    }

    /**
     * The container's share of its signing key, in hex: the 32 bytes it is kept in.
     */
    public String readPrivateKey(LocalContainerImpl container) throws SecureCoreException {
        byte[] key = container.readData("", "LocalPrivateKey", 0, 32);
        return HexUtils.toHexString(key);
    }
}
