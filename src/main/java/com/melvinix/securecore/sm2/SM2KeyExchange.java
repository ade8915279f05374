/*
 * Draws key scalars and combines scalars and points modulo the order n. generateKeyPair picks a
 * scalar d and publishes [d]G. exchangeKey draws two random scalars and outputs three values built
 * from them and the other side's inputs. verifyExchange packs r1 with a derived t, and
 * computeSignature checks such a pair against a point and a key by recomputing a value to compare
 * with its first half. Every method reads domainParams, so init must run first.
 */
package com.melvinix.securecore.sm2;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.WNafUtil;
import org.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.DataBuffer;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

public class SM2KeyExchange implements ECConstants {
	ECDomainParameters domainParams;
	SecureRandom random;
	
	public void init(KeyGenerationParameters param) {
		ECKeyGenerationParameters ecParam = (ECKeyGenerationParameters)param;

		random = ecParam.getRandom();
		domainParams = ecParam.getDomainParameters();

		if (random == null) {
			random = new SecureRandom();
		}		
	}
	
	public int generateKeyPair(DataBuffer Q, DataBuffer D) throws IOException {
		BigInteger n = domainParams.getN();
		int nBitLength = n.bitLength();
		// Requiring NAF weight of at least a quarter of the bit length, e.g. 64 for a 256-bit
		// order, rejects scalars with too few nonzero digits.
		int minWeight = nBitLength >>> 2;

		BigInteger d1;

		// [2, n-1]
		do {
			// A draw of nBitLength bits can reach n or more, so the loop redraws until d1 lies in
			// [2, n-1].
			d1 = new BigInteger(nBitLength, random);
		} while (d1.compareTo(TWO) < 0 || d1.compareTo(n) >= 0 || WNafUtil.getNafWeight(d1) < minWeight);

		ECPoint Q1 = createMultiplier().multiply(domainParams.getG(), d1);
		
		Q.setBytes(Q1.getEncoded(false));
		Q.setLength(Q1.getEncoded(false).length);
		
		// (bitLength + 7) / 8 rounds up to whole bytes and left-pads d1, so D always has that
		// fixed width.
		D.setBytes(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, d1));
		D.setLength(D.getBytes().length);
		
		return 0;
	}
	
	/**
	 * All inputs are read as unsigned big-endian scalars; no emptiness checks are made.
	 */
	public int verifyExchange(
		DataBuffer P1, 
		DataBuffer Q1, 
		DataBuffer R1, 
		DataBuffer D2, 
		DataBuffer k1Hex, 
		DataBuffer outR)  throws IOException {
				
		BigInteger n = domainParams.getN();
		n.bitLength();
		
		/**
		 * 读取 P1 Q1 R1 
		 */
		BigInteger p1 = new BigInteger(1, P1.getBytes());
		BigInteger q1 = new BigInteger(1, Q1.getBytes());
		BigInteger r1 = new BigInteger(1, R1.getBytes());
		BigInteger u = new BigInteger(1, D2.getBytes());
		BigInteger k1 = new BigInteger(1, k1Hex.getBytes());

		BigInteger t;
		do {
			// BigInteger.mod keeps t in [0, n-1] even when subtracting r1 makes the sum negative.
			BigInteger trial =  (q1.multiply(p1).multiply(u)).add(q1.multiply(k1)).subtract(r1).mod(n);
			t = trial;
		} while (t.equals(BigInteger.ZERO));
		
		/**
		 * 输出 r1 || t
		 */
		byte[] R2 = new byte[(n.bitLength() + 7) / 8 + (n.bitLength() + 7) / 8];
		// R2 = r1 || t, each padded to the order's byte width, e.g. 32 + 32 = 64 bytes; r1 is not
		// reduced mod n, so it must fit that width or asUnsignedByteArray throws.
		System.arraycopy(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, r1), 0, R2, 0, (n.bitLength() + 7) / 8);
		System.arraycopy(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, t), 0, R2, (n.bitLength() + 7) / 8, (n.bitLength() + 7) / 8);
		
		outR.setBytes(R2);
		outR.setLength(R2.length);
		
		return 0;
	}
	
	public int exchangeKey(
		DataBuffer W2, 
		DataBuffer P1, 
		DataBuffer Q1, 
		DataBuffer C1, 
		DataBuffer C2, 
		DataBuffer Ra
	) throws IOException {
		// Any missing input returns -1001 before C1, C2 or Ra are touched.
		if (null == W2 || W2.getLength() == 0) return -1001;
		if (null == Q1 || Q1.getLength() == 0) return -1001;
		if (null == P1 || P1.getLength() == 0) return -1001;
		
		BigInteger n = domainParams.getN();
		int nBitLength = n.bitLength();
		int minWeight = nBitLength >>> 2;
		
		SM2Context ctx = SM2Context.create();
		// P1 is decoded as a point, while W2 and Q1 are read as scalars.
		ECPoint w2 = ctx.domainCurve.decodePoint(P1.getBytes());

		BigInteger otherD1 = new BigInteger(1, W2.getBytes());
		BigInteger key = new BigInteger(1, Q1.getBytes());

		for (;;) {
			// generate rand x1 in [2, n-1]
			BigInteger x1 = new BigInteger(nBitLength, random);
			// toByteArray counts a sign byte, so length < 32 means fewer than 248 bits: x1 must be
			// at least 2^247 as well as lie in [2, n-1] with enough NAF weight.
			if (x1.compareTo(TWO) < 0 || x1.compareTo(n) >= 0
					|| WNafUtil.getNafWeight(x1) < minWeight || x1.toByteArray().length < 32) {
				continue;
			}

			// w1 in [2, n-1]
			BigInteger w1;
			// w1 gets the same checks in its own loop, without redrawing x1.
			do {
				w1 = new BigInteger(nBitLength, random);
			} while (w1.compareTo(TWO) < 0 || w1.compareTo(n) >= 0
					|| w1.toByteArray().length < 32 || WNafUtil.getNafWeight(w1) < minWeight);

			ECPoint R1 = createMultiplier().multiply(domainParams.getG(), x1);
			// t = (otherD1 + x([w1]w2 + R1)) mod n, using the affine x-coordinate of the
			// normalized sum.
			BigInteger t = otherD1.add(createMultiplier().multiply(w2, w1).add(R1).normalize().getAffineXCoord().toBigInteger()).mod(n);

			// t 为零或过短时重新生成
			if (t.equals(BigInteger.ZERO) || t.toByteArray().length < 32) {
				continue;
			}

			/**
			 * publish t, w2w1 and pointT
			 */
			BigInteger w2w1 = key.multiply(w1).mod(n);
			BigInteger pointT = key.multiply(t.add(x1)).mod(n);
			
			C1.setBytes(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, t));
			C1.setLength(C1.getBytes().length);
			
			C2.setBytes(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, w2w1));
			C2.setLength(C2.getBytes().length);
			
			Ra.setBytes(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, pointT));
			// Ra takes C2's length, which is the same padded width, so the value is unchanged.
			Ra.setLength(C2.getBytes().length);
			
			return 0;
		}
	}
	
	public int computeSignature(
		DataBuffer U1, 
		DataBuffer P1, 
		DataBuffer R1
	) throws IOException {
		
		BigInteger n = domainParams.getN();
		n.bitLength();
		
		SM2Context ctx = SM2Context.create();
		// U1 is a scalar, P1 an encoded point, and R1 two 32-byte halves Ra || Rb, the layout
		// verifyExchange writes for a 32-byte order.
		BigInteger key = new BigInteger(1, U1.getBytes());
		ECPoint otherW2 = ctx.domainCurve.decodePoint(P1.getBytes());
		byte[] a = new byte[32];
		byte[] b = new byte[32];
		
		/**
		 * 拷贝对应的Ra Rb
		 */
		byte[] af = R1.getBytes();
		// R1 must hold at least 64 bytes, or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(af, 0, a, 0, 32);
		System.arraycopy(af, 32, b, 0, 32);
		BigInteger bRa = new BigInteger(1, a);
		BigInteger bRb = new BigInteger(1, b);
		BigInteger bRaRb = bRa.add(bRb).mod(n);
		
		// intValue keeps only the low 32 bits, so -1 is returned whenever those are zero, which
		// includes Ra = 0.
		if (bRa.intValue() == 0) {
			return -1;
		}

		// t = [Rb]G + [(Ra + Rb) mod n]P1, then sb = (key + x(t)) mod n.
		ECPoint t = createMultiplier().multiply(domainParams.getG(), bRb);
		t = t.add(createMultiplier().multiply(otherW2, bRaRb));
		BigInteger sb = key.add(t.normalize().getAffineXCoord().toBigInteger()).mod(n);

		/**
		 * compare sb and Ra 
		 */
		if (sb.mod(n).compareTo(bRa) == 0) {
			// Only an exact match of sb with Ra returns 0; otherwise -2.
			return 0;
		}
		
		return -2;
	}
	
	/**
	 * A new multiplier on each call; overriding this changes every scalar multiplication in the
	 * class.
	 */
	protected ECMultiplier createMultiplier() {
		return new FixedPointCombMultiplier();
	}

}
