package com.melvinix.securecore.utils;

import com.melvinix.securecore.sm2.SM2Context;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

/**
 * The SM2 (GM/T 0003) encryption stream for one message. Once keyed with the shared point
 * (x2, y2), encrypt and decrypt XOR the data in place with KDF(x2||y2), and doFinal gives
 * C3 = SM3(x2 || M || y2).
 */
public class CipherBuilder {
    private final SM3Digest c3Digest = new SM3Digest();
    private final byte[] keyBlock = new byte[32];
    private int keyOffset;
    private int counter;
    private byte[] x2;
    private byte[] y2;

    /**
     * Draws the ephemeral k, keys the stream with [k]publicKey and returns C1 = [k]G.
     */
    public ECPoint initEncrypt(SM2Context ctx, ECPoint publicKey) {
        AsymmetricCipherKeyPair ephemeral = ctx.keyPairGenerator.generateKeyPair();
        BigInteger k = ((ECPrivateKeyParameters) ephemeral.getPrivate()).getD();
        initWithSharedPoint(publicKey.multiply(k));
        return ((ECPublicKeyParameters) ephemeral.getPublic()).getQ();
    }

    /**
     * Keys the stream with [d]C1.
     */
    public void initDecrypt(BigInteger privateKey, ECPoint c1) {
        initWithSharedPoint(c1.multiply(privateKey));
    }

    /**
     * Keys the stream with a shared point computed elsewhere (for keys split in shares).
     */
    public void initWithSharedPoint(ECPoint shared) {
        ECPoint point = shared.normalize();
        x2 = point.getAffineXCoord().getEncoded();
        y2 = point.getAffineYCoord().getEncoded();
        counter = 1;
        keyOffset = keyBlock.length;
        c3Digest.reset();
        c3Digest.update(x2, 0, x2.length);
    }

    /**
     * Turns plaintext into C2 in place.
     */
    public void encrypt(byte[] data) {
        c3Digest.update(data, 0, data.length);
        xorKey(data);
    }

    /**
     * Turns C2 into plaintext in place.
     */
    public void decrypt(byte[] data) {
        xorKey(data);
        c3Digest.update(data, 0, data.length);
    }

    /**
     * Writes the 32-byte C3 of the data processed so far.
     */
    public void doFinal(byte[] c3) {
        c3Digest.update(y2, 0, y2.length);
        c3Digest.doFinal(c3, 0);
    }

    private void xorKey(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (keyOffset == keyBlock.length)
                nextKeyBlock();
            data[i] ^= keyBlock[keyOffset++];
        }
    }

    private void nextKeyBlock() {
        SM3Digest kdf = new SM3Digest();
        kdf.update(x2, 0, x2.length);
        kdf.update(y2, 0, y2.length);
        kdf.update((byte) (counter >>> 24));
        kdf.update((byte) (counter >>> 16));
        kdf.update((byte) (counter >>> 8));
        kdf.update((byte) counter);
        kdf.doFinal(keyBlock, 0);
        counter++;
        keyOffset = 0;
    }
}
