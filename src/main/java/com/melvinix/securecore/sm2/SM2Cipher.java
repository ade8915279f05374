/*
 * Encrypts and decrypts data laid out as C1 || C2 || C3. In that layout C1 is a 65-byte
 * uncompressed curve point, C2 is the body with the message's length, and C3 is a 32-byte tag.
 * CipherBuilder is set up from a point, transforms C2 and writes the tag through doFinal. The
 * other methods split decryption across key shares: each slices the layout the same way, builds a
 * point from C1 by scalar multiplication and subtraction, hands it to CipherBuilder and compares
 * the recomputed tag with C3. For example, sendSharedPoint gives [d1^-1]C1, receivePoint on that
 * with d2 gives [d2^-1][d1^-1]C1, and verifyMac then subtracts C1, which is the point recoverKey
 * builds in one call. The share methods read domainParams, so init must run first.
 */
package com.melvinix.securecore.sm2;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.utils.CipherBuilder;
import com.melvinix.securecore.utils.HexUtils;
import com.melvinix.securecore.utils.Logger;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

public class SM2Cipher {
	/**
	 * Set only by init; the share methods take the order n from here rather than from their own
	 * SM2Context.
	 */
	ECDomainParameters domainParams;
	SecureRandom random;

	public void init(KeyGenerationParameters param) {
		ECKeyGenerationParameters ecParam = (ECKeyGenerationParameters)param;

		// The cast above throws ClassCastException for any other KeyGenerationParameters; a null
		// random falls back to a new SecureRandom below.
		random = ecParam.getRandom();
		domainParams = ecParam.getDomainParameters();

		if (random == null) {
			random = new SecureRandom();
		}
	}

	/**
	 * 加密数据, 输出十六进制的 C1 || C2 || C3
	 * @param publickey
	 * @param input
	 */
	public String encrypt(byte[] publickey, byte[] input) {
		// Null or empty key or input gives null instead of an exception.
		if (null == publickey || publickey.length == 0) return null;
		if (null == input || input.length == 0) return null;
		/**
		 * 
		 * 加密过程为将明文拷贝至cipher, 然后通过十六进制传输 
		 * 若不拷贝 将会导致真正的明文被意外的修改
		 */
		byte[] plainText = new byte[input.length];
		System.arraycopy(input, 0, plainText, 0, input.length);
		
		CipherBuilder sb = new CipherBuilder();
		SM2Context ctx = SM2Context.create();
		
		// publickey must be an encoded point on the context curve; the point initEncrypt returns
		// is what goes out as C1.
		ECPoint Q = sb.initEncrypt(ctx, ctx.domainCurve.decodePoint(publickey));
		
		// plainText is emitted as C2 below, so the result relies on encrypt rewriting the array in
		// place.
		sb.encrypt(plainText);
		
		// The tag is fixed at 32 bytes, which is why decrypt counts 65 + 32 = 97 bytes of
		// overhead.
		byte[] reserve = new byte[32];
		sb.doFinal(reserve);
		
		// With 32-byte coordinates the uncompressed point is 1 + 32 + 32 = 65 bytes, i.e. 130 hex
		// characters, the C1 width the other methods slice off.
		return HexUtils.toHexString(Q.getEncoded(false)) + HexUtils.toHexString(plainText) + HexUtils.toHexString(reserve);
	}

	/**
	 * @param privatekey
	 * @param cipher C1 || C2 || C3
	 * @throws IOException 
	 */
	public byte[] decrypt(byte[] privatekey, byte[] cipher) throws IOException {
		if (null == privatekey || privatekey.length == 0) return null;
		if (null == cipher || cipher.length == 0) return null;
		// A 97-byte input passes with an empty C2.
		if (cipher.length < 97) return null;
		
		String cstring = HexUtils.toHexString(cipher);
		// Slicing counts hex characters, two per byte: for a 100-byte cipher C1 is chars 0-130, C2
		// is 130-136 (3 bytes) and C3 is 136-200 (32 bytes).
		byte[] C1 = HexUtils.fromHexString(cstring.substring(0, 130));
		byte[] C2 = HexUtils.fromHexString(cstring.substring(130, 130 + (cipher.length - 97) * 2));
		byte[] C3 = HexUtils.fromHexString(cstring.substring(130 + (cipher.length - 97) * 2, 194 + (cipher.length - 97) * 2));
		
		SM2Context ctx = SM2Context.create();
		// Signum 1 reads the key as unsigned big-endian, so a set high bit never makes it
		// negative.
		BigInteger d = new BigInteger(1, privatekey);
		ECPoint c1 = ctx.domainCurve.decodePoint(C1);
		
		CipherBuilder cb = new CipherBuilder();
		// Every method here uses the same order: set up the point, decrypt C2, then doFinal for
		// the tag.
		cb.initDecrypt(d, c1);
		cb.decrypt(C2);
		byte[] c3 = new byte[32];
		cb.doFinal(c3);
		
		// A wrong key and corrupted data both end in null, so the caller cannot tell them apart.
		if (!Arrays.equals(c3, C3)) {
			return null;
		}
		
		/**
		 * 这里一定要返回C2
		 */
		return C2;
	}
	
	/**
	 * sm2 解密基于密钥分量 
	 * @param p1
	 * @param p2
	 * @param data C1 || C2 || C3
	 * @param M
	 * @throws IOException 
	 */
	public int recoverKey(DataBuffer p1, DataBuffer p2, DataBuffer data, DataBuffer M) throws IOException {
		// -1 covers empty inputs and a tag mismatch; 0 only when the recomputed tag equals C3.
		int ret = -1;
		
		if (null == p1 || p1.getLength() == 0) return ret;
		if (null == data || data.getLength() == 0) return ret;
		
		// data must hold at least 97 bytes; shorter input makes the substring bounds invalid and
		// throws StringIndexOutOfBoundsException.
		String cstring = HexUtils.toHexString(data.getBytes());
		byte[] C1 = HexUtils.fromHexString(cstring.substring(0, 130));
		byte[] C2 = HexUtils.fromHexString(cstring.substring(130, 130 + (data.getLength() - 97) * 2));
		byte[] C3 = HexUtils.fromHexString(cstring.substring(130 + (data.getLength() - 97) * 2, 194 + (data.getLength() - 97) * 2));
		
		SM2Context ctx = SM2Context.create();
		BigInteger d1 = new BigInteger(1, p1.getBytes());
		BigInteger d2 = new BigInteger(1, p2.getBytes());
		
		ECPoint c1 = ctx.domainCurve.decodePoint(C1);
		BigInteger r = domainParams.getN();
		
		// modInverse throws ArithmeticException when a share has no inverse mod n, e.g. zero.
		BigInteger d1inv = d1.modInverse(r);
		BigInteger d2inv = d2.modInverse(r);
		
		ECPoint xQ = createMultiplier().multiply(c1, d1inv);
		// iQ = [d2^-1][d1^-1]C1 - C1 = [(d1*d2)^-1 - 1]C1; e.g. d1 = 2, d2 = 3 gives [6^-1 - 1]C1,
		// with the inverse taken mod n.
		ECPoint iQ = createMultiplier().multiply(xQ, d2inv).subtract(c1);
		
		CipherBuilder cb = new CipherBuilder();
		
		// Unlike decrypt, the point is supplied already combined from the shares.
		cb.initWithSharedPoint(iQ);
		cb.decrypt(C2);
		
		System.arraycopy(C2, 0, new byte[C2.length], 0, C2.length);
		
		byte[] c3 = new byte[32];
		cb.doFinal(c3);
		
		if (Arrays.equals(c3, C3)) {
			ret = 0;
		}
		
		// produce M 
		M.setLength(C2.length); // 重新设置大小 
		// M receives the body even when the tag fails; only the return value marks the mismatch.
		M.setBytes(C2);
		
		return ret;
	}
	
	/**
	 * 以分量 d1 的逆乘以 C1, 中间输出 R
	 */
	public int sendSharedPoint(DataBuffer p1, DataBuffer pub, DataBuffer R) {
		if (null == p1 || p1.getLength() == 0) return -1;
		if (null == pub || pub.getLength() == 0) return -1;
		String cstring = HexUtils.toHexString(pub.getBytes());
		byte[] C1 = HexUtils.fromHexString(cstring.substring(0, 130));
		byte[] C2 = HexUtils.fromHexString(cstring.substring(130, 130 + (pub.getLength() - 97) * 2));
		byte[] C3 = HexUtils.fromHexString(cstring.substring(130 + (pub.getLength() - 97) * 2, 194 + (pub.getLength() - 97) * 2));
		
		SM2Context ctx = SM2Context.create();
		BigInteger d1 = new BigInteger(1, p1.getBytes());
		ECPoint c1 = ctx.domainCurve.decodePoint(C1);
		BigInteger r = domainParams.getN();
		BigInteger d1inv = d1.modInverse(r);
		
		// R = [d1^-1]C1 as a 65-byte uncompressed point, ready for receivePoint with the other
		// share.
		ECPoint xQ = createMultiplier().multiply(c1, d1inv);
		
		R.setBytes(xQ.getEncoded(false));
		R.setLength(xQ.getEncoded(false).length);
		return 0;
	}
	/**
	 * 通过传入 d1 Q 两个参数获得部分分量
	 * @param d1
	 * @param Q
	 * @param R
	 */
	public int receivePoint(DataBuffer d1, DataBuffer Q, DataBuffer R) {
		if (null == d1 || d1.getLength() == 0) return -1;
		if (null == Q || Q.getLength() == 0) return -1;
		
		SM2Context ctx = SM2Context.create();
		BigInteger decript_d1 = new BigInteger(1, d1.getBytes());
		// Q is a bare encoded point here, such as the R written by sendSharedPoint, not the
		// ciphertext layout.
		ECPoint x1 = ctx.domainCurve.decodePoint(Q.getBytes());
		BigInteger r = domainParams.getN();
		BigInteger d1inv = decript_d1.modInverse(r);
		
		// Multiplying by the inverse share again: fed sendSharedPoint's output, this yields
		// [d2^-1][d1^-1]C1.
		ECPoint xQ = createMultiplier().multiply(x1, d1inv);
		
		R.setBytes(xQ.getEncoded(false));
		R.setLength(xQ.getEncoded(false).length);
		
		return 0;
	}

	/**
	 * 验证数据完整性, 输出 M
	 */
	public int verifyMac(DataBuffer r1, DataBuffer r2, DataBuffer M) {
		int ret = 0;
		
		if (null == r1 || r1.getLength() == 0) return -1;
		
		String cstring = HexUtils.toHexString(r1.getBytes());
		byte[] C1 = HexUtils.fromHexString(cstring.substring(0, 130));
		byte[] C2 = HexUtils.fromHexString(cstring.substring(130, 130 + (r1.getLength() - 97) * 2));
		byte[] C3 = HexUtils.fromHexString(cstring.substring(130 + (r1.getLength() - 97) * 2, 194 + (r1.getLength() - 97) * 2));
		
		SM2Context ctx = SM2Context.create();
		ECPoint c1 = ctx.domainCurve.decodePoint(C1);
		BigInteger r = domainParams.getN();
		
		// compute R - C1
		ECPoint x1 = ctx.domainCurve.decodePoint(r2.getBytes());
		// r2 is taken as the fully combined point, so r2 - C1 is the same shared point recoverKey
		// computes.
		ECPoint c1x1 = x1.subtract(c1);
		
		CipherBuilder cb = new CipherBuilder();
		cb.initWithSharedPoint(c1x1);
		cb.decrypt(C2);
		
		System.arraycopy(C2, 0, new byte[C2.length], 0, C2.length);
		
		byte[] c3 = new byte[32];
		cb.doFinal(c3);
		
		if (!Arrays.equals(c3, C3)) {
			ret = -1;
		}
		
		// M gets the body either way; -1 alone signals the tag did not match.
		M.setLength(C2.length);
		M.setBytes(C2);
		
		return ret;
	}
	
	/**
	 * 获的部分分量 
	 */
	public int decryptWithShares(DataBuffer d1, DataBuffer y2, DataBuffer M, DataBuffer R) throws IOException {
		int ret = -1;
		
		if (null == d1 || d1.getLength() == 0) return ret;
		
		if (null == M || M.getLength() == 0) return ret;
		
		// M carries the C1 || C2 || C3 input and R receives the body.
		String cstring = HexUtils.toHexString(M.getBytes());
		byte[] C1 = HexUtils.fromHexString(cstring.substring(0, 130));
		byte[] C2 = HexUtils.fromHexString(cstring.substring(130, (M.getLength() - 97) * 2 + 130));
		byte[] C3 = HexUtils.fromHexString(cstring.substring((M.getLength() - 97) * 2 + 130, (M.getLength() - 97) * 2 + 194));
		
		SM2Context ctx = SM2Context.create();
		
		BigInteger x11 = new BigInteger(1, d1.getBytes());
		BigInteger x2 = new BigInteger(1, y2.getBytes());
		BigInteger x1 = x11.add(x11);
		ECPoint pc1 = ctx.domainCurve.decodePoint(C1);
		
		ECPoint c1x1 = createMultiplier().multiply(pc1, x1);
		ECPoint c1x2 = createMultiplier().multiply(pc1, x2);
		// T = [2*d1 - y2]C1; e.g. d1 = 5, y2 = 3 gives [7]C1.
		ECPoint T = c1x1.subtract(c1x2);
		
		CipherBuilder cb = new CipherBuilder();
		cb.initWithSharedPoint(T);
		cb.decrypt(C2);
		
		System.arraycopy(C2, 0, new byte[C2.length], 0, C2.length);
		
		byte[] c3 = new byte[32];
		cb.doFinal(c3);
		
		// 0 only on a matching tag; R gets the body in both cases.
		if (Arrays.equals(c3, C3)) {
			ret = 0;
		}
		
		R.setLength(C2.length);
		R.setBytes(C2);
		
		return ret;
	}
	/**
	 * 计算 [d1]C1
	 * @param d1
	 * @param Q
	 * @param out
	 */
	public int signWithPublicKey(DataBuffer d1, DataBuffer Q, DataBuffer out) {
		if (null == d1 || d1.getLength() == 0) return -1;
		if (null == Q || Q.getLength() == 0) return -1;
		
		// Q is the ciphertext layout; its hex form is logged before slicing.
		String cstring = HexUtils.toHexString(Q.getBytes());
		Logger.log(cstring);
		byte[] C1 = HexUtils.fromHexString(cstring.substring(0, 130));
		byte[] C2 = HexUtils.fromHexString(cstring.substring(130, 130 + (Q.getLength() - 97) * 2));
		byte[] C3 = HexUtils.fromHexString(cstring.substring(130 + (Q.getLength() - 97) * 2, 194 + (Q.getLength() - 97) * 2));
		
		SM2Context ctx = SM2Context.create();
		BigInteger D = new BigInteger(1, d1.getBytes());
		
		ECPoint pc1 = ctx.domainCurve.decodePoint(C1);
		// out = [d1]C1 in uncompressed form, the kind of point verifySharedKey takes as M.
		ECPoint signP = createMultiplier().multiply(pc1, D);
		
		out.setBytes(signP.getEncoded(false));
		out.setLength(signP.getEncoded(false).length);
		
		return 0;
	}
	
	/**
	 * Returns -1 for an empty share, -2 for empty ciphertext, -3 for a tag mismatch and 0 on a
	 * match; R gets the body once both checks pass.
	 */
	public int verifySharedKey(DataBuffer d1, DataBuffer Q, DataBuffer M, DataBuffer R) {
		int ret = 0;
		
		if (null == d1 || d1.getLength() == 0) return -1;
		if (null == Q || Q.getLength() == 0) return -2;
		
		String cstring = HexUtils.toHexString(Q.getBytes());
		byte[] C1 = HexUtils.fromHexString(cstring.substring(0, 130));
		byte[] C2 = HexUtils.fromHexString(cstring.substring(130, 130 + (Q.getLength() - 97) * 2));
		byte[] C3 = HexUtils.fromHexString(cstring.substring(130 + (Q.getLength() - 97) * 2, 194 + (Q.getLength() - 97) * 2));
		
		SM2Context ctx = SM2Context.create();
		BigInteger D = new BigInteger(1, d1.getBytes());
		BigInteger u = D.add(D);
				
		ECPoint pc1 = ctx.domainCurve.decodePoint(C1);
		ECPoint xpc1 = createMultiplier().multiply(pc1, u);
		
		ECPoint T = ctx.domainCurve.decodePoint(M.getBytes());
		// Gives [2*d1]C1 - M, the same point decryptWithShares builds when M = [y2]C1.
		xpc1 = xpc1.subtract(T);
		
		CipherBuilder cb = new CipherBuilder();
		cb.initWithSharedPoint(xpc1);
		cb.decrypt(C2);
		
		System.arraycopy(C2, 0, new byte[C2.length], 0, C2.length);
		
		byte[] c3 = new byte[32];
		cb.doFinal(c3);
		
		// Both tags are logged in hex before the comparison.
		Logger.log("C3: " +  HexUtils.toHexString(c3));
		Logger.log("c3: " +  HexUtils.toHexString(C3));
		
		if (!Arrays.equals(c3, C3)) {
			ret = -3;
		}
		
		R.setLength(C2.length);
		R.setBytes(C2);
		
		return ret;
	}
	
	/**
	 * A new multiplier on each call; overriding this changes every scalar multiplication in the
	 * class.
	 */
	protected ECMultiplier createMultiplier() {
		return new FixedPointCombMultiplier();
	}
	
}
