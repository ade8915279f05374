/*
 * Runs the device's local calls under Robolectric: its lifecycle, random bytes, the ECC key pair,
 * sealing data to a public key, signature checks and the hash object. The @Before method gets the
 * device from DeviceManager and initializes it with the test application, and the @After method
 * disconnects it, so each test starts on an initialized device. Results are checked against
 * BouncyCastle's SM2 engine and signer. That means the device's formats must match the standard
 * ones: C1C2C3 ciphertext, 32-byte R and S, and 04||X||Y public points.
 */
package com.melvinix.securecore.api;

import android.os.Build;

import com.melvinix.securecore.bean.CipherParams2;
import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.EccSignature;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.device.DeviceManager;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.sm2.SM2Context;
import com.melvinix.securecore.utils.HexUtils;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.util.BigIntegers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SecureDeviceTest {
    private Device device;

    @Before
    public void initializedDevice() {
        device = DeviceManager.getDevice();
        // Asserted here so that a failed initialization stops the test before any device call is
        // tried.
        assertEquals(ResultCode.SAR_OK, device.initialize(RuntimeEnvironment.getApplication()));
    }

    @After
    public void disconnect() {
        // Disconnecting makes the next getDevice return a new instance, as the first test checks.
        device.disconnect();
    }

    /** A plain SM2 key pair from the library's own generator. */
    private static AsymmetricCipherKeyPair newKeyPair() {
        // The pair is made in software rather than by the device, so a test can hold the private
        // scalar and hand it in.
        return SM2Context.create().keyPairGenerator.generateKeyPair();
    }

    private static EccPublicKey publicKeyOf(AsymmetricCipherKeyPair pair) {
        EccPublicKey key = new EccPublicKey();
        // getEncoded(false) gives the uncompressed 65-byte form 04||X||Y, which parseBytes reads
        // into the device's key type.
        key.parseBytes(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false));
        return key;
    }

    @Test
    public void deviceGivesItsInfoAndRandomBytesUntilDisconnected() {
        // While connected, getDevice keeps returning this same instance.
        assertSame(device, DeviceManager.getDevice());
        // The info string includes the model name that Robolectric reports through Build.MODEL.
        assertTrue(device.getDeviceInfo().getInfo().contains(Build.MODEL));
        byte[] random = device.getRandom(16);
        assertEquals(16, random.length);
        // Two 16-byte draws must differ; an honest clash has a chance of 2^-128.
        assertFalse(Arrays.equals(random, device.getRandom(16)));

        assertEquals(ResultCode.SAR_OK, device.disconnect());
        // After disconnect the manager hands out a new device that has not been initialized.
        Device next = DeviceManager.getDevice();
        assertNotSame(device, next);
        try {
            // selectApplication on it throws SecureCoreException whose getError is
            // SAR_NOTINITIALIZEERR's value.
            next.selectApplication("app");
            fail("a new device must be initialized first");
        } catch (SecureCoreException e) {
            assertEquals(ResultCode.SAR_NOTINITIALIZEERR.value(), e.getError());
        }
    }

    @Test
    public void eccKeyPairHasWholeCoordinates() throws Exception {
        ECCKeyPairBlob pair = device.getEccKeyPair();

        EccPublicKey pub = pair.getPubKey();
        // Both coordinates must be a full 32 bytes, so a coordinate with leading zero bytes still
        // comes back padded.
        assertEquals(32, pub.getX().length);
        assertEquals(32, pub.getY().length);
        // throws unless 04||X||Y is a point of the SM2 curve
        SM2Context.create().domainCurve.decodePoint(HexUtils.fromHexString("04" + pub.toString()));
        // The private scalar is also a fixed 32 bytes.
        assertEquals(32, pair.getPriKey().length);
    }

    @Test
    public void encryptKeySealsDataForThePrivateKey() throws Exception {
        AsymmetricCipherKeyPair pair = newKeyPair();
        // asUnsignedByteArray(32, d) left-pads d with zeros to exactly 32 bytes, the same form
        // getEccKeyPair gives its private key in.
        byte[] privateKey = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD());
        byte[] message = "session key 0011".getBytes("UTF-8");
        // encryptKey writes its output into this holder; getFourth reads the ciphertext back.
        CipherParams2 sealed = new CipherParams2();

        assertEquals(ResultCode.SAR_OK, device.encryptKey(publicKeyOf(pair), message, sealed));
        byte[] cipher = sealed.getFourth();
        // C1 is the 65-byte point, C2 is as long as the message and C3 is a 32-byte SM3 digest.
        // For this 16-byte message that is 65 + 16 + 32 = 113.
        assertEquals(65 + message.length + 32, cipher.length);
        // deriveSharedSecret opens the ciphertext with the raw 32-byte private key and returns the
        // message.
        assertArrayEquals(message, device.deriveSharedSecret(privateKey, cipher));

        // BouncyCastle's engine in C1C2C3 order also opens the same bytes, so the device's layout
        // is the standard one and not C1C3C2.
        SM2Engine standard = new SM2Engine(SM2Engine.Mode.C1C2C3);
        standard.init(false, pair.getPrivate());
        assertArrayEquals(message, standard.processBlock(cipher, 0, cipher.length));
    }

    @Test
    public void verifiesSignaturesOfMessagesAndOfDigests() throws Exception {
        AsymmetricCipherKeyPair pair = newKeyPair();
        byte[] message = "contract 2024-17".getBytes("UTF-8");
        SM2Signer signer = new SM2Signer();  // the standard signer, default ID 1234567812345678
        signer.init(true, pair.getPrivate());
        signer.update(message, 0, message.length);
        // generateSignature returns DER. Decoding it against the curve order gives r and s, which
        // the device takes as two 32-byte big-endian arrays.
        BigInteger[] rs = StandardDSAEncoding.INSTANCE.decode(SM2Context.create().order, signer.generateSignature());
        EccSignature signature = new EccSignature();
        signature.setR(BigIntegers.asUnsignedByteArray(32, rs[0]));
        signature.setS(BigIntegers.asUnsignedByteArray(32, rs[1]));
        EccPublicKey publicKey = publicKeyOf(pair);

        // The device checks the raw message under the signer's default ID; a message differing in
        // one character gives SAR_FAIL.
        assertEquals(ResultCode.SAR_OK, device.verifySignature(publicKey, message, signature));
        assertEquals(ResultCode.SAR_FAIL, device.verifySignature(publicKey, "contract 2024-18".getBytes("UTF-8"), signature));

        // createCipher with 0 and a null ID returns an object whose process gives the 32-byte
        // digest of the message under this public key. It is the same value the standard signer
        // signed, so a null ID acts as the default ID.
        byte[] digest = device.createCipher(0, publicKey, null).process(message);
        // encryptData checks the signature against a digest that is already computed, not against
        // the message.
        assertEquals(ResultCode.SAR_OK, device.encryptData(publicKey, digest, signature));
        // Flipping the lowest bit of the first byte must turn the answer into SAR_FAIL.
        digest[0] ^= 1;
        assertEquals(ResultCode.SAR_FAIL, device.encryptData(publicKey, digest, signature));
    }

    @Test
    public void digestObjectHashesInOneCallOrInParts() throws Exception {
        EccPublicKey publicKey = publicKeyOf(newKeyPair());
        // One hash object is reused by every call below, so the state it keeps between calls is
        // what is under test.
        SymmetricCipher hash = device.createCipher(0, publicKey, null);
        byte[] message = "invoice 123".getBytes("UTF-8");

        byte[] whole = hash.process(message);
        assertEquals(32, whole.length);
        // init feeds one part and answers SAR_OK. finish then returns the digest of all parts fed
        // so far, here 4 + 7 = 11 bytes, equal to hashing the whole message at once.
        assertEquals(ResultCode.SAR_OK, hash.init(Arrays.copyOf(message, 4)));
        hash.init(Arrays.copyOfRange(message, 4, message.length));
        assertArrayEquals(whole, hash.finish());
        // After finish, process starts from nothing, so finish must have dropped the parts it
        // consumed.
        assertArrayEquals(whole, hash.process(message));
        hash.init(Arrays.copyOf(message, 4));
        // reset discards the 4 bytes fed without a finish, so process again gives the digest of
        // the message alone.
        assertEquals(ResultCode.SAR_OK, hash.reset());
        assertArrayEquals(whole, hash.process(message));
        // A different ID changes the digest for the same message and key.
        assertFalse(Arrays.equals(whole, device.createCipher(0, publicKey, "another id".getBytes("UTF-8")).process(message)));
    }
}
