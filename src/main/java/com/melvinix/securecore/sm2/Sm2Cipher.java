/*
 * Implements SM2-style encryption and decryption of a ciphertext laid out as C1 (an uncompressed
 * curve point, 65 bytes or 130 hex chars), then C2 (as long as the plaintext), then C3 (a 32-byte
 * check value), so any ciphertext is at least 97 bytes. Each method builds its own SM2Context and
 * CipherBuilder and calls them in a fixed order: initialise with a point, run encrypt or decrypt
 * over C2 in place, then doFinal to get C3. Decryption compares that C3 with the received one in
 * constant time. A split-key path combines two private scalars: decrypt turns one half into the
 * point [d]C1, and decryptWithPoint subtracts that point from [2·d1]C1 before decrypting.
 */
package com.melvinix.securecore.sm2;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.utils.CipherBuilder;
import com.melvinix.securecore.utils.HexUtils;
import com.melvinix.securecore.utils.Logger;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class Sm2Cipher {

    /**
     * Domain parameters and random source, both set by init.
     */
    ECDomainParameters keyParams;
    SecureRandom random;

    /**
     * Expects ECKeyGenerationParameters; any other KeyGenerationParameters subtype fails the cast
     * with ClassCastException.
     */
    public void init(KeyGenerationParameters pars) {
        ECKeyGenerationParameters _pars = (ECKeyGenerationParameters) pars;
        random = _pars.getRandom();
        keyParams = _pars.getDomainParameters();

        // Falls back to a new SecureRandom when the parameters carry no random source.
        if (random == null) {
            random = new SecureRandom();
        }
    }

    /**
     * Produces one public point and two private scalars; always returns 0. The second pair comes
     * from deriveKeyPair on the first pair's public key, and only that second pair's public point
     * Q2 is written out.
     */
    public int generateKeyPair(
            DataBuffer outPubKey,
            DataBuffer outPrivKey1,
            DataBuffer outPrivKey2){
        SM2Context sm2GloubalContext = SM2Context.create();
        AsymmetricCipherKeyPair parOne = sm2GloubalContext.keyPairGenerator.generateKeyPair();
        ECPrivateKeyParameters prikeyA = (ECPrivateKeyParameters) parOne.getPrivate();
        ECPublicKeyParameters pubKA = (ECPublicKeyParameters)parOne.getPublic();
        AsymmetricCipherKeyPair parTwo = sm2GloubalContext.keyPairGenerator.deriveKeyPair(pubKA);

        ECPrivateKeyParameters prikeyB = (ECPrivateKeyParameters) parTwo.getPrivate();
        ECPublicKeyParameters pubKB = (ECPublicKeyParameters)parTwo.getPublic();

        BigInteger d1 = prikeyA.getD();
        BigInteger d2 = prikeyB.getD();
        ECPoint Q2 = pubKB.getQ();

        // Encoded in uncompressed form; the length is taken from a second encoding of the same
        // point.
        outPubKey.setBytes(Q2.getEncoded(false));
        outPubKey.setLength(Q2.getEncoded(false).length);


        // 独立私钥-生成
        byte[] bytes1 = BigIntegers.asUnsignedByteArray(32, d1);
        // asUnsignedByteArray left-pads the scalar with zeros to exactly 32 bytes, so a short
        // value such as 0x01 becomes 31 zero bytes and then 0x01.
        outPrivKey1.setBytes(bytes1);
        outPrivKey1.setLength(outPrivKey1.getBytes().length);

        byte[] bytes2 = BigIntegers.asUnsignedByteArray(32, d2);
        outPrivKey2.setBytes(bytes2);
        outPrivKey2.setLength(outPrivKey2.getBytes().length);
        return 0;
    }


    /**
     * Returns null for a null or empty key or input. The input is copied first because
     * encrypt turns the array into C2 in place, as the returned C2 shows; without the copy
     * the caller's input would be overwritten.
     */
    public String encryptToHex(byte[] pubKey, byte[] in) throws IOException {
        if (pubKey == null || pubKey.length == 0) {
            return null;
        }

        if (in == null || in.length == 0) {
            return null;
        }

        byte[] plaintext = new byte[in.length];
        System.arraycopy(in, 0, plaintext, 0, in.length);
        CipherBuilder cipherBuilder = new CipherBuilder();
        SM2Context mySM2Context = SM2Context.create();
        ECPoint beginEncrypt = cipherBuilder.initEncrypt(
                mySM2Context,
                mySM2Context.domainCurve.decodePoint(pubKey));

        cipherBuilder.encrypt(plaintext);
        // C3 is always 32 bytes, produced by doFinal after all of C2 is processed.
        byte[] c3 = new byte[32];
        cipherBuilder.doFinal(c3);

        Logger.log("C1 " + HexUtils.toHexString(beginEncrypt.getEncoded(false)));
        Logger.log("C2 " + HexUtils.toHexString(plaintext));
        Logger.log("C3 " + HexUtils.toHexString(c3));
        return HexUtils.toHexString(beginEncrypt.getEncoded(false)) + HexUtils.toHexString(plaintext) + HexUtils.toHexString(c3);
    }

    /**
     * Returns null on a null or empty key or input, on input shorter than 97 bytes, or on a C3
     * mismatch.
     */
    public byte[] decryptToBytes(byte[] priKey, byte[] in) throws IOException {
        if (priKey == null || priKey.length == 0) {
            return null;
        }

        if (in == null || in.length == 0) {
            return null;
        }

        if (in.length < 97) {
            return null;
        }

        // Slices on hex offsets. For a 109-byte input, C2 is 12 bytes: C1 is hex 0–130, C2 is
        // 130–154 and C3 is 154–218, which is 64 hex chars or 32 bytes.
        String cipherTextHex = HexUtils.toHexString(in);
        String C1 = cipherTextHex.substring(0, 130);
        String C2 = cipherTextHex.substring(130, 130 + (in.length - 97) * 2);
        String C3 = cipherTextHex.substring(130 + (in.length - 97) * 2, 194 + (in.length - 97) *2);
        SM2Context mySM2Context = SM2Context.create();

        // Signum 1 reads the key as unsigned, so a leading 00 byte does not change the value.
        BigInteger prikeyOne = new BigInteger(1, priKey);

        ECPoint c1OnCurve = mySM2Context.domainCurve.decodePoint(HexUtils.fromHexString(C1));
        CipherBuilder cipherBuilder = new CipherBuilder();
        cipherBuilder.initDecrypt(prikeyOne, c1OnCurve);
        // C2 在原数组上被解密
        byte[] c2Bytes = HexUtils.fromHexString(C2);
        cipherBuilder.decrypt(c2Bytes);
        byte[] c3 = new byte[32];
        cipherBuilder.doFinal(c3);
        // MessageDigest.isEqual compares in constant time, and a wrong key gives null rather than
        // unreadable output.
        if (!MessageDigest.isEqual(c3, HexUtils.fromHexString(C3))) {
            return null;
        }
        // c2Bytes now holds the plaintext, because decrypt worked on the array in place.
        return c2Bytes;
    }
/**
 * SM2解密，使用KMC两个私钥 来 生成一个新的数据
 * 包含 一个点Q2的生成过程
 *
 * dstText 接收解密后的数据
 */
    public int encrypt(
            DataBuffer inPriKey1,
            DataBuffer inPriKey2,
            DataBuffer inCipher,
            DataBuffer dstText) throws IOException {
        // Return codes: -1 when the first key or the ciphertext is unusable, 0 for an empty
        // ciphertext (dstText is left untouched), 0 again after a successful decrypt.
        if (inPriKey1 == null || inPriKey1.getLength() == 0) {
            return -1;
        }

        if (inCipher == null || inCipher.getLength() == 0) {
            return 0;
        }

        // The backing array must hold at least getLength() bytes so that the substrings below stay
        // in range; bytes past getLength() are converted to hex but never read.
        if (inCipher.getLength() < 97 || inCipher.getBytes() == null
                || inCipher.getBytes().length < inCipher.getLength()) {
            return -1;
        }

        String cipherTextHex = HexUtils.toHexString(inCipher.getBytes());
        String C1 = cipherTextHex.substring(0, 130);
        String C2 = cipherTextHex.substring(130, 130 + (inCipher.getLength() - 97) * 2);
        String C3 = cipherTextHex.substring(130 + (inCipher.getLength() - 97) * 2, 194 + (inCipher.getLength() - 97) *2);
        SM2Context mySM2Context = SM2Context.create();
        BigInteger prikeyA = new BigInteger(1, inPriKey1.getBytes());
        BigInteger prikeyB = new BigInteger(1, inPriKey2.getBytes());
        // dB is 2·prikeyA, and the subtraction below gives the point [2·prikeyA − prikeyB]C1.
        BigInteger dB = prikeyA.add(prikeyA);
        ECPoint c1OnCurve = mySM2Context.domainCurve.decodePoint(HexUtils.fromHexString(C1));


        // 由 [2*prikeyA]C1 与 [prikeyB]C1 组合得到解密用的点
        ECPoint point = createCurve().multiply(c1OnCurve, dB)
                .subtract(createCurve().multiply(c1OnCurve,prikeyB));

        CipherBuilder cipherBuilder = new CipherBuilder();
        // The point is supplied directly instead of through initDecrypt, because it comes from
        // two key halves rather than one key.
        cipherBuilder.initWithSharedPoint(point);

        byte[] c2Bytes = HexUtils.fromHexString(C2);
        cipherBuilder.decrypt(c2Bytes);
        byte[] c3 = new byte[32];
        cipherBuilder.doFinal(c3);
        // On a mismatch, -1 is returned and dstText is not written.
        if (!MessageDigest.isEqual(c3, HexUtils.fromHexString(C3))) {
            return -1;
        }


        // Sets the length before the bytes, taking it from the decrypted C2.
        dstText.setLength(c2Bytes.length);
        dstText.setBytes(c2Bytes);
        return 0;
    }

    /**
     * First step of the split path: it writes [d]C1, encoded uncompressed, into dstPoint and
     * decrypts nothing. The return codes and length checks match encrypt.
     */
    public int decrypt(DataBuffer inPriKey, DataBuffer inCipher, DataBuffer dstPoint) throws IOException {
        if (inPriKey == null || inPriKey.getLength() == 0) {
            return -1;
        }

        if (inCipher == null || inCipher.getLength() == 0) {
            return 0;
        }

        if (inCipher.getLength() < 97 || inCipher.getBytes() == null
                || inCipher.getBytes().length < inCipher.getLength()) {
            return -1;
        }

        String cipherTextHex = HexUtils.toHexString(inCipher.getBytes());
        // Writes the full ciphertext hex to the log.
        Logger.log(cipherTextHex);
        String C1 = cipherTextHex.substring(0, 130);
        String C2 = cipherTextHex.substring(130, 130 + (inCipher.getLength() - 97) * 2);
        String C3 = cipherTextHex.substring(130 + (inCipher.getLength() - 97) * 2, 194 + (inCipher.getLength() - 97) *2);
        HexUtils.fromHexString(C2);
        HexUtils.fromHexString(C3);
        SM2Context mySM2Context = SM2Context.create();

        BigInteger prikeyOne = new BigInteger(1, inPriKey.getBytes());

        ECPoint c1OnCurve = mySM2Context.domainCurve.decodePoint(HexUtils.fromHexString(C1));

        // Uses the C1 decoded from the ciphertext and the full key value from inPriKey.
        ECPoint point = createCurve().multiply(c1OnCurve, prikeyOne);

        dstPoint.setBytes(point.getEncoded(false));
        dstPoint.setLength(point.getEncoded(false).length);
        return 0;
    }
    /**
     *
     * 第一步返回一个 生成的点坐标
     * 第二步解密数据
     */
    public int decryptWithPoint(
            DataBuffer inPriKey1,
            DataBuffer inCipher,
            DataBuffer inPointQ2,
            DataBuffer dstText) throws IOException {
        // Second step of the split path. inPointQ2 must hold an encoded point, such as the
        // dstPoint that decrypt wrote for the other key half; return codes match encrypt.
        if (inPriKey1 == null || inPriKey1.getLength() == 0) {
            return -1;
        }

        if (inCipher == null || inCipher.getLength() == 0) {
            return 0;
        }

        if (inCipher.getLength() < 97 || inCipher.getBytes() == null
                || inCipher.getBytes().length < inCipher.getLength()) {
            return -1;
        }

        String cipherTextHex = HexUtils.toHexString(inCipher.getBytes());
        String C1 = cipherTextHex.substring(0, 130);
        String C2 = cipherTextHex.substring(130, 130 + (inCipher.getLength() - 97) * 2);
        String C3 = cipherTextHex.substring(130 + (inCipher.getLength() - 97) * 2, 194 + (inCipher.getLength() - 97) *2);
        SM2Context mySM2Context = SM2Context.create();
        BigInteger prikeyA = new BigInteger(1, inPriKey1.getBytes());

        BigInteger dB = prikeyA.add(prikeyA);
        ECPoint c1OnCurve = mySM2Context.domainCurve.decodePoint(HexUtils.fromHexString(C1));

        // 由 [2*prikeyA]C1 与传入的点 inPointQ2 组合得到解密用的点
        ECPoint point = createCurve().multiply(c1OnCurve, dB)
                .subtract(mySM2Context.domainCurve.decodePoint(inPointQ2.getBytes()));


        CipherBuilder cipherBuilder = new CipherBuilder();
        cipherBuilder.initWithSharedPoint(point);

        byte[] c2Bytes = HexUtils.fromHexString(C2);
        cipherBuilder.decrypt(c2Bytes);
        byte[] c3 = new byte[32];
        cipherBuilder.doFinal(c3);
        if (!MessageDigest.isEqual(c3, HexUtils.fromHexString(C3))) {
            return -1;
        }


        dstText.setLength(c2Bytes.length);
        dstText.setBytes(c2Bytes);
        return 0;
    }


    /**
     * Creates the point multiplier.
     */
    protected ECMultiplier createCurve()
    {
        // Each call returns a new multiplier, and every scalar multiplication of C1 in this class
        // goes through it.
        ECMultiplier basicMultiplier = new FixedPointCombMultiplier();

        return basicMultiplier;
    }

}
