/*
 * Builds a prime-field curve, base point and domain parameters from hex constants. It then creates
 * and initializes a key-pair generator, a key exchange, a signer, a hash engine and a cipher. All
 * of them share one ECKeyGenerationParameters and so one SecureRandom. Each create() call rebuilds
 * all of this, and SM2Cipher and SM2KeyExchange call it whenever they need domainCurve.
 */
package com.melvinix.securecore.sm2;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import com.melvinix.securecore.utils.SM2KeyPairGenerator;

import java.math.BigInteger;
import java.security.SecureRandom;

public class SM2Context {
	/**
	 * Six values in the labelled order, parsed base 16 by the field initializers below, which read
	 * them by index 0 to 5.
	 */
	public static String[] HEX_PARAMS = {
		// Prime
		"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF",
		// A
		"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC",
		// B
		"28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93",
		// Order
		"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123",
		// Base X
		"32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7",
		// Base Y
		"BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0"
	};
	
	/**
	 * Instance fields initialize in declaration order, so each later field can use earlier ones,
	 * and all are set before the constructor body runs.
	 */
	public final BigInteger prime = new BigInteger(HEX_PARAMS[0], 16);
	public final BigInteger curveA = new BigInteger(HEX_PARAMS[1], 16);
	public final BigInteger curveB = new BigInteger(HEX_PARAMS[2], 16);
	public final BigInteger order = new BigInteger(HEX_PARAMS[3], 16);
	public final BigInteger baseX = new BigInteger(HEX_PARAMS[4], 16);
	public final BigInteger baseY = new BigInteger(HEX_PARAMS[5], 16);

	/**
	 * decodePoint on this curve is how the other classes parse encoded points.
	 */
	public final ECCurve domainCurve = new ECCurve.Fp(prime, curveA, curveB);

	public final ECFieldElement curveWithBaseX = domainCurve.fromBigInteger(baseX);
	public final ECFieldElement curveWithBaseY = domainCurve.fromBigInteger(baseY);
	
	public final ECPoint domainPoint = domainCurve.createPoint(baseX, baseY);
	/**
	 * Its order n is what the share and exchange methods reduce by.
	 */
	public final ECDomainParameters domainParams = new ECDomainParameters(domainCurve, domainPoint, order);
	
	public final SM2KeyPairGenerator keyPairGenerator;
	public final SM2KeyExchange exchange;
	public final SM2Signer sigver;
	public final HashEngine keygen;
	public final SM2Cipher cipher;

	public static SM2Context create() {
		return new SM2Context();
	}
	
	public SM2Context() {
		// SM2Cipher and SM2KeyExchange take their curve and randomness from this one object.
		ECKeyGenerationParameters keyParams = new ECKeyGenerationParameters(domainParams, new SecureRandom());
		
		keyPairGenerator = new SM2KeyPairGenerator();
		keyPairGenerator.init(keyParams);
		
		exchange = new SM2KeyExchange();
		exchange.init(keyParams);
		
		sigver = new SM2Signer();
		sigver.init(keyParams);
		
		keygen = new HashEngine();
		keygen.init(keyParams);
		
		cipher = new SM2Cipher();
		// SM2Cipher methods themselves call create(), so each such call also builds another
		// SM2Cipher here.
		cipher.init(keyParams);
	}
}
