package com.melvinix.securecore.sm2;

import com.melvinix.securecore.utils.HexUtils;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECPoint;

/**
 * SM3 of a message as SM2 signs it: SM3(Z || M), with
 * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA) for the signer's public key and user ID.
 */
public class HashEngine {
	ECDomainParameters domainParams;
	private final SM3Digest digest = new SM3Digest();
	private byte[] z = new byte[0];

	public void init(KeyGenerationParameters param) {
		domainParams = ((ECKeyGenerationParameters) param).getDomainParameters();
	}

	/**
	 * Computes Z for the public key (hex, 04||X||Y) and the user ID, and starts a new message.
	 */
	public void init(String publicKey, byte[] userId) {
		ECPoint q = domainParams.getCurve().decodePoint(HexUtils.fromHexString(publicKey)).normalize();
		ECPoint g = domainParams.getG().normalize();
		SM3Digest zDigest = new SM3Digest();
		int entl = userId.length * 8;
		zDigest.update((byte) (entl >>> 8));
		zDigest.update((byte) entl);
		zDigest.update(userId, 0, userId.length);
		byte[][] fields = {
			domainParams.getCurve().getA().getEncoded(), domainParams.getCurve().getB().getEncoded(),
			g.getAffineXCoord().getEncoded(), g.getAffineYCoord().getEncoded(),
			q.getAffineXCoord().getEncoded(), q.getAffineYCoord().getEncoded()
		};
		for (byte[] field : fields) {
			zDigest.update(field, 0, field.length);
		}
		z = new byte[zDigest.getDigestSize()];
		zDigest.doFinal(z, 0);
		digest.reset();
		digest.update(z, 0, z.length);
	}

	public void update(byte[] in, int offset, int length) {
		digest.update(in, offset, length);
	}

	/**
	 * Writes the 32-byte hash and starts the next message with the same Z.
	 */
	public int doFinal(byte[] out, int offset) {
		int length = digest.doFinal(out, offset);
		digest.update(z, 0, z.length);
		return length;
	}
}
