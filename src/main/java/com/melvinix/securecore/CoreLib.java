package com.melvinix.securecore;

import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.sm2.SM2Context;
import com.melvinix.securecore.utils.HexUtils;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * GM/T 0018 (SDF) style SM2 calls. Keys and signatures travel in the SDF structures:
 * a public key is 4 bytes of bit length (256, little-endian) then X and Y each right-aligned in 64
 * bytes (X at 36, Y at 100); a private key is the bit length then the scalar from byte 36; a
 * signature is r and s each right-aligned in 64 bytes (r at 32, s at 96). Calls return 0 on
 * success.
 *
 * The co-signing key is split between this side (d1) and the key server (d2): its public key is
 * [(d1*d2)^-1 - 1]G, and this side publishes [d1^-1]G, from which the server derives it.
 */
public class CoreLib {
    private static final int BITS = 256;

    /**
     * SM3(Z || msg) for the signer's public key (SDF structure) and user ID.
     */
    public long SDF_Hash(int handle, int algorithm, DataBuffer publicKey, DataBuffer id, DataBuffer msg, DataBuffer out) {
        byte[] pub = publicKey.getBytes();
        String pubHex = "04" + HexUtils.toHexString(Arrays.copyOfRange(pub, 36, 68))
                + HexUtils.toHexString(Arrays.copyOfRange(pub, 100, 132));
        SM2Context ctx = SM2Context.create();
        ctx.keygen.init(pubHex, Arrays.copyOf(id.getBytes(), id.getLength()));
        ctx.keygen.update(msg.getBytes(), 0, msg.getLength());
        byte[] hash = new byte[32];
        ctx.keygen.doFinal(hash, 0);
        out.setBytes(hash);
        out.setLength(hash.length);
        return 0;
    }

    /**
     * A whole SM2 key pair (d, [d]G).
     */
    public long SDF_GenerateKeyPair_ECC(int handle, int algorithm, int bits, DataBuffer publicKey, DataBuffer privateKey) {
        AsymmetricCipherKeyPair pair = SM2Context.create().keyPairGenerator.generateKeyPair();
        putPublicKey(publicKey, ((ECPublicKeyParameters) pair.getPublic()).getQ());
        putPrivateKey(privateKey, ((ECPrivateKeyParameters) pair.getPrivate()).getD());
        return 0;
    }

    /**
     * This side's share d1 of a co-signing key, with the point [d1^-1]G it hands the key server.
     */
    public long SDF_GenerateKeyPair_ECC_PartOne(int handle, int algorithm, int bits, DataBuffer publicKey, DataBuffer privateKey) {
        SM2Context ctx = SM2Context.create();
        BigInteger d1 = ((ECPrivateKeyParameters) ctx.keyPairGenerator.generateKeyPair().getPrivate()).getD();
        putPublicKey(publicKey, ctx.domainPoint.multiply(d1.modInverse(ctx.order)));
        putPrivateKey(privateKey, d1);
        return 0;
    }

    /**
     * Signing step one: the ephemeral k1 and Q1 = [k1]G, which goes to the key server.
     */
    public long SDF_ExternalSign_ECC_PartOne_1(int handle, int algorithm, DataBuffer q1, DataBuffer k1) {
        SM2Context ctx = SM2Context.create();
        DataBuffer point = new DataBuffer();
        DataBuffer scalar = new DataBuffer();
        try {
            ctx.exchange.generateKeyPair(point, scalar);
        } catch (IOException e) {
            return -1;
        }
        putPublicKey(q1, ctx.domainCurve.decodePoint(point.getBytes()));
        putPrivateKey(k1, new BigInteger(1, scalar.getBytes()));
        return 0;
    }

    /**
     * Signing step two: from this side's share d1, k1 of step one and the server's r, s2 and s3,
     * the signature (r, s) with s = d1*k1*s2 + d1*s3 - r.
     */
    public long SDF_ExternalSign_ECC_PartOne_2(int handle, int algorithm, DataBuffer privateKey, DataBuffer k1,
                                               DataBuffer r, DataBuffer s2, DataBuffer s3, DataBuffer signature) {
        DataBuffer rt = new DataBuffer();
        try {
            int ret = SM2Context.create().exchange.verifyExchange(scalar(k1), scalar(privateKey), scalar(r),
                    scalar(s2), scalar(s3), rt);
            if (ret != 0)
                return ret;
        } catch (IOException e) {
            return -1;
        }
        byte[] sig = new byte[128];
        System.arraycopy(rt.getBytes(), 0, sig, 32, 32);
        System.arraycopy(rt.getBytes(), 32, sig, 96, 32);
        signature.setBytes(sig);
        signature.setLength(sig.length);
        return 0;
    }

    private static DataBuffer scalar(DataBuffer struct) {
        return new DataBuffer(Arrays.copyOfRange(struct.getBytes(), 36, struct.getLength()));
    }

    private static byte[] header() {
        byte[] struct = new byte[4];
        struct[0] = (byte) BITS;
        struct[1] = (byte) (BITS >>> 8);
        return struct;
    }

    private static void putPublicKey(DataBuffer out, ECPoint point) {
        ECPoint q = point.normalize();
        byte[] struct = Arrays.copyOf(header(), 132);
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, q.getAffineXCoord().toBigInteger()), 0, struct, 36, 32);
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, q.getAffineYCoord().toBigInteger()), 0, struct, 100, 32);
        out.setBytes(struct);
        out.setLength(struct.length);
    }

    private static void putPrivateKey(DataBuffer out, BigInteger d) {
        byte[] struct = Arrays.copyOf(header(), 68);
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, d), 0, struct, 36, 32);
        out.setBytes(struct);
        out.setLength(struct.length);
    }
}
