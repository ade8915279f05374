package com.melvinix.securecore.utils;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

/**
 * SM2 key pairs: generateKeyPair gives a plain pair (d, [d]G); deriveKeyPair gives the second
 * share of a split key.
 */
public class SM2KeyPairGenerator extends ECKeyPairGenerator {

    /**
     * For a first pair (d1, Q1) this draws d2 and gives (d2, Q) with Q = [2]Q1 - [d2]G, the public
     * key of the split private key 2*d1 - d2 that Sm2Cipher.encrypt decrypts with.
     */
    public AsymmetricCipherKeyPair deriveKeyPair(ECPublicKeyParameters first) {
        AsymmetricCipherKeyPair second = generateKeyPair();
        BigInteger d2 = ((ECPrivateKeyParameters) second.getPrivate()).getD();
        ECDomainParameters params = first.getParameters();
        ECPoint q = first.getQ().twice().subtract(params.getG().multiply(d2)).normalize();
        return new AsymmetricCipherKeyPair(new ECPublicKeyParameters(q, params), second.getPrivate());
    }
}
