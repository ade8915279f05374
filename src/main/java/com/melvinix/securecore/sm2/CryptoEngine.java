package com.melvinix.securecore.sm2;

import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.utils.HexUtils;

import org.bouncycastle.util.BigIntegers;

import java.io.IOException;
import java.math.BigInteger;

/**
 * SM2 encryption and decryption on DataBuffers, in the SDF call style: a handle and an algorithm
 * id come first (the calls work the same for any), the outputs last; 0 is success, -1 failure.
 * Ciphertexts are C1 || C2 || C3.
 */
public class CryptoEngine {

    /**
     * Encrypts msg to the public key (04||X||Y).
     */
    public int publicKeyEncrypt(int handle, int algorithm, DataBuffer publicKey, DataBuffer msg, DataBuffer out) {
        try {
            String cipher = new Sm2Cipher().encryptToHex(publicKey.getBytes(), msg.getBytes());
            if (cipher == null)
                return -1;
            byte[] bytes = HexUtils.fromHexString(cipher);
            out.setBytes(bytes);
            out.setLength(bytes.length);
            return 0;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Step two of a decryption with the co-signing key: from this side's share d1 and the point
     * [d2^-1]C1 the key server gave, the point [(d1*d2)^-1]C1 (see SM2Cipher.receivePoint), which
     * sessionDecrypt finishes.
     */
    public int privateKeyDecrypt(int handle, int algorithm, DataBuffer privateKey, DataBuffer point, DataBuffer out) {
        try {
            return SM2Context.create().cipher.receivePoint(privateKey, point, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Decrypts with this side's share of a split key and the point the other side computed from
     * its share and C1 (see Sm2Cipher.decryptWithPoint).
     */
    public int coopDecrypt(int handle, int algorithm, DataBuffer privateKey, DataBuffer cipher, DataBuffer point, DataBuffer out) {
        try {
            return new Sm2Cipher().decryptWithPoint(privateKey, cipher, point, out);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Finishes a decryption from the point R the key server handed back, the shared point being
     * R - C1 (see SM2Cipher.verifyMac).
     */
    public int sessionDecrypt(int handle, int algorithm, DataBuffer point, DataBuffer cipher, DataBuffer out) {
        try {
            return SM2Context.create().cipher.verifyMac(cipher, point, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Splits the private key d into the two shares Sm2Cipher.encrypt decrypts with: share one is
     * (a + b) mod n of the two given values, share two is 2 * share one - d (mod n), so that
     * 2 * share one - share two = d.
     */
    public int generateEccKeyPair(long handle, int algorithm, int bits, DataBuffer valueA, DataBuffer valueB,
                                  DataBuffer privateKey, DataBuffer outPrivKey1, DataBuffer outPrivKey2) {
        if (valueA.getBytes() == null || valueB.getBytes() == null || privateKey.getBytes() == null)
            return -1;
        BigInteger n = SM2Context.create().order;
        BigInteger d = new BigInteger(1, privateKey.getBytes());
        BigInteger d1 = new BigInteger(1, valueA.getBytes()).add(new BigInteger(1, valueB.getBytes())).mod(n);
        BigInteger d2 = d1.add(d1).subtract(d).mod(n);

        outPrivKey1.setBytes(BigIntegers.asUnsignedByteArray(bits / 8, d1));
        outPrivKey1.setLength(bits / 8);
        outPrivKey2.setBytes(BigIntegers.asUnsignedByteArray(bits / 8, d2));
        outPrivKey2.setLength(bits / 8);
        return 0;
    }
}
