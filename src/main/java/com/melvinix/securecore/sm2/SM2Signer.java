package com.melvinix.securecore.sm2;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;

import java.security.SecureRandom;

/**
 * The context's signer, bound to the SM2 domain parameters and a random source.
 */
public class SM2Signer {
	ECDomainParameters domainParams;
	SecureRandom random;

	public void init(KeyGenerationParameters param) {
		ECKeyGenerationParameters ecParam = (ECKeyGenerationParameters) param;

		random = ecParam.getRandom();
		domainParams = ecParam.getDomainParameters();

		if (random == null) {
			random = new SecureRandom();
		}
	}
}
