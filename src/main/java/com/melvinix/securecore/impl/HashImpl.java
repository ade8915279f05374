/*
 * Computes 32-byte digests with the HashEngine from an SM2Context, seeded at construction with the
 * 04-prefixed public key and a user ID. Data goes in through init or process, and finish or
 * process writes the digest. reset rebuilds the context from the saved key and ID.
 */
package com.melvinix.securecore.impl;

import com.melvinix.securecore.api.SymmetricCipher;
import com.melvinix.securecore.sm2.HashEngine;
import com.melvinix.securecore.sm2.SM2Context;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

public class HashImpl implements SymmetricCipher {

    SM2Context core = SM2Context.create();
    HashEngine engine = core.keygen;
    String logTag = "IHashImp";
    /**
     * Saved together with zId so that reset can repeat the constructor's seeding.
     */
    private String zKey;
    private byte[] zId;

    public HashImpl(EccPublicKey publicKey, byte[] ids) {
        // toString() is X||Y; an X whose first byte is 04 must not pass for the point marker
        String publicKey1 = "04" + publicKey.toString();
        zKey = publicKey1;
        zId = ids;

        //未指定ID时使用默认用户ID
        if(null == ids) engine.init(publicKey1,"1234567812345678".getBytes());
        else engine.init(publicKey1, ids);
    }

    /**
     * Feeds data and writes the digest in one call; anything fed earlier through init is included.
     */
    @Override
    public byte[] process(byte[] data) throws SecureCoreException {
        byte[] bytes = new byte[32];
        engine.update(data, 0, data.length);
        engine.doFinal(bytes, 0);
        return bytes;
    }

    /**
     * The bytes are hashed as message data here, not used as a key.
     */
    @Override
    public ResultCode init(byte[] key) {

        engine.update(key, 0, key.length);
        return ResultCode.SAR_OK;
    }

    @Override
    public byte[] finish() throws SecureCoreException {
        byte[] hash = new byte[32];
        engine.doFinal(hash,0);
        return hash;
    }

    /**
     * Creates a fresh context instead of reusing the engine, then seeds it as the constructor did.
     */
    @Override
    public ResultCode reset() {

        core = SM2Context.create();
        engine = core.keygen;
        if(null == zId) engine.init(zKey,"1234567812345678".getBytes());
        else engine.init(zKey, zId);
        return ResultCode.SAR_OK;
    }
}
