/*
 * Runs the device jobs that talk to the key server, against a local server started before each
 * test. The @Before method starts it, switches the URL scheme to plain HTTP, fixes ANDROID_ID so
 * the device identity is the same in every run, creates the application through the server and
 * opens "tax" with both PINs. The @After method puts the scheme back and stops the server. The
 * tests create co-signing key pairs, sign hashes and data with both parties, make or import
 * encryption key pairs, seal and import session keys, copy credentials between containers, and
 * count PIN tries. Signatures and ciphertexts are checked independently with BouncyCastle's SM2
 * classes.
 */
package com.melvinix.securecore.impl;

import android.provider.Settings;

import com.melvinix.securecore.api.Application2;
import com.melvinix.securecore.api.Container;
import com.melvinix.securecore.api.Device;
import com.melvinix.securecore.api.Key;
import com.melvinix.securecore.api.sm2.SymmetricCipher;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.CipherParams2;
import com.melvinix.securecore.bean.CryptoRequest;
import com.melvinix.securecore.bean.DeviceInfo2;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.EccSignature;
import com.melvinix.securecore.bean.FileOptions;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.device.DeviceManager;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.utils.HexUtils;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.BigIntegers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;

import standin.keyserver.KeyServerStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The library's jobs that talk to the key server, run against the key server stand-in on 127.0.0.1
 * (stubs/standin/keyserver/KeyServerStandIn), which the ServerInfo handed to the device points at.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyServerJobsTest {
    /**
     * The user and admin PINs are distinct, so the PIN tests can tell which PIN type a call
     * checked.
     */
    private static final String USER_PIN = "11223344";
    private static final String ADMIN_PIN = "87654321";
    /**
     * The sm2p256v1 parameters let the tests check signatures and encrypt to keys without going
     * through the library.
     */
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    /**
     * Curve, generator and order are enough for BouncyCastle's key, signer and engine classes
     * here.
     */
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN());

    private KeyServerStandIn keyServer;
    /**
     * A single entry pointing at the local server, passed to createApplicationWithFiles and
     * createKeyEntry.
     */
    private List<ServerInfo> servers;
    private Device device;
    private Application2 app;

    @Before
    public void applicationOnTheKeyServer() throws Exception {
        keyServer = KeyServerStandIn.start();
        // the stand-in speaks plain HTTP
        new DeviceInfo2().setBaseUrl("http://");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c1e7d2b4a60");
        servers = Collections.singletonList(new ServerInfo(keyServer.host(), keyServer.port()));
        device = DeviceManager.getDevice();
        device.initialize(RuntimeEnvironment.getApplication());
        // Creates the "tax" application through the server; the first test checks the file and
        // request it leaves.
        assertEquals(ResultCode.SAR_OK, device.createApplicationWithFiles("", "", servers));
        // Opened with both PINs, so each test starts with the application open.
        app = device.openApplication("tax", USER_PIN, ADMIN_PIN);
    }

    @After
    public void disconnect() {
        device.disconnect();
        new DeviceInfo2().setBaseUrl("https://");
        keyServer.stop();
    }

    @Test
    public void applicationIsCreatedAndDeletedWithTheAdminPin() {
        File appDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tax");
        // The job leaves an AppStore file in the application directory, and its first request to
        // the server carries transCode 14.
        assertTrue(new File(appDir, "AppStore").isFile());
        assertTrue(keyServer.requests().get(0).contains("\"transCode\":\"14\""));

        // changePassword with the admin PIN deletes the application, but only once it is closed.
        // While it is open the call returns SAR_APPLICATIONALREADYOPENED.
        assertEquals(ResultCode.SAR_APPLICATIONALREADYOPENED, device.changePassword("tax", ADMIN_PIN));
        app.clearSession();
        // A wrong admin PIN returns SAR_PININCORRECT and leaves the directory in place.
        assertEquals(ResultCode.SAR_PININCORRECT, device.changePassword("tax", "00000000"));
        assertTrue(appDir.isDirectory());
        assertEquals(ResultCode.SAR_OK, device.changePassword("tax", ADMIN_PIN));
        assertFalse(appDir.exists());
    }

    @Test
    public void pinsAreVerifiedAndTheUserPinLocksAfterSixWrongTries() {
        FileOptions options = new FileOptions();
        // createFile's first argument picks the PIN type. Type 0 is checked against the admin PIN
        // and type 1 against the user PIN, so the user PIN under 0 fails.
        assertEquals(ResultCode.SAR_OK, app.createFile(0, ADMIN_PIN, options));
        assertEquals(ResultCode.SAR_PINERR, app.createFile(0, USER_PIN, options));
        assertEquals(ResultCode.SAR_OK, app.createFile(1, USER_PIN, options));
        // After a right PIN, options holds the number of tries left, which is 6.
        assertEquals(6, options.getOption());

        // Each wrong PIN lowers the count by one: 5 after the first try, 0 after the sixth.
        for (int left = 5; left >= 0; left--) {
            assertEquals(ResultCode.SAR_PINERR, app.createFile(1, "99999999", options));
            assertEquals(left, options.getOption());
        }
        // With no tries left, even the right PIN returns SAR_PINLOCKED.
        assertEquals(ResultCode.SAR_PINLOCKED, app.createFile(1, USER_PIN, options));
    }

    @Test
    public void pinsAreChangedAndTheUserPinUnblocked() {
        FileOptions options = new FileOptions();
        // writeFile changes a PIN and takes the type, the new PIN and the old one. A wrong old PIN
        // returns SAR_PINERR.
        assertEquals(ResultCode.SAR_PINERR, app.writeFile(1, "55667788", "00000000", options));
        assertEquals(ResultCode.SAR_OK, app.writeFile(1, "55667788", USER_PIN, options));
        assertEquals(ResultCode.SAR_OK, app.createFile(1, "55667788", options));
        // After the change, the old user PIN no longer verifies.
        assertEquals(ResultCode.SAR_PINERR, app.createFile(1, USER_PIN, options));

        // The admin PIN is changed the same way with type 0, and the user PIN stays as it is.
        assertEquals(ResultCode.SAR_OK, app.writeFile(0, "13572468", ADMIN_PIN, options));
        assertEquals(ResultCode.SAR_OK, app.createFile(0, "13572468", options));
        assertEquals(ResultCode.SAR_OK, app.createFile(1, "55667788", options));

        // Six wrong tries lock the user PIN, as in the test above.
        for (int i = 0; i < 6; i++)
            app.createFile(1, "99999999", options);
        assertEquals(ResultCode.SAR_PINLOCKED, app.createFile(1, "55667788", options));
        // createFileByName unblocks with the admin PIN and sets a new user PIN. The old admin PIN
        // was changed above, so it returns SAR_FAIL.
        assertEquals(ResultCode.SAR_FAIL, app.createFileByName(ADMIN_PIN, "24681357", options));
        assertEquals(ResultCode.SAR_OK, app.createFileByName("13572468", "24681357", options));
        // Unblocking restores the count to 6, and the new user PIN verifies.
        assertEquals(6, options.getOption());
        assertEquals(ResultCode.SAR_OK, app.createFile(1, "24681357", options));
    }

    @Test
    public void coSigningKeyPairIsCreated() throws Exception {
        Container container = app.openContainer("signing");
        EccPublicKey publicKey = new EccPublicKey();
        // A wrong user PIN makes createKeyEntry return SAR_PINERR. The later arguments are the
        // algorithm, the application and container names, the servers, and the holder the public
        // key is written to.
        assertEquals(ResultCode.SAR_PINERR, container.createKeyEntry("99999999", Algorithm.SGD_SM2_1, "tax", "signing", servers, publicKey));

        assertEquals(ResultCode.SAR_OK, container.createKeyEntry(USER_PIN, Algorithm.SGD_SM2_1, "tax", "signing", servers, publicKey));
        // On success the holder carries the joint public key, with X at the full 32 bytes.
        assertEquals(32, publicKey.getX().length);
        assertEquals(ResultCode.SAR_OK, container.setExportable(true));
        // After setExportable(true), getName2 is a 64-character string.
        assertEquals(64, container.getName2().length());
        // The same key is stored in the container's ServerPubkey file as 04||X||Y, readable with
        // the user PIN.
        assertArrayEquals(fullKey(publicKey), container.readData(USER_PIN, "ServerPubkey", 0, 65));
    }

    @Test
    public void hashIsSignedByBothPartiesAndVerifies() throws Exception {
        Container container = app.openContainer("signing");
        EccPublicKey publicKey = signingKey(container);
        // A 32-byte digest that is signed as it is, without hashing it again.
        byte[] hash = HexUtils.fromHexString("66C7F0F462EEEDD9D1F2D46BDC10E4E24167C4875CF2F7A2297DA02B8F4BA8E0");
        // Repeated because each signing draws new random values, so a single pass would try only
        // one case.
        for (int i = 0; i < 8; i++) {
            EccSignature signature = new EccSignature();
            // writeFileEncrypted signs the digest jointly with the server and fills the signature.
            // device.encryptData then checks it against the joint public key.
            assertEquals(ResultCode.SAR_OK, container.writeFileEncrypted(USER_PIN, hash, signature));
            assertEquals(ResultCode.SAR_OK, device.encryptData(publicKey, hash, signature));
        }
        EccSignature signature = new EccSignature();
        // A wrong PIN returns SAR_PINERR.
        assertEquals(ResultCode.SAR_PINERR, container.writeFileEncrypted("99999999", hash, signature));
    }

    @Test
    public void dataIsHashedAndSignedByBothParties() throws Exception {
        Container container = app.openContainer("signing");
        EccPublicKey publicKey = signingKey(container);
        byte[] data = "invoice 2024-0117, 12800.00".getBytes("UTF-8");
        EccSignature signature = new EccSignature();
        // updateFile hashes the raw data itself, with the default ID the standard verifier below
        // assumes, and both parties sign the result.
        assertEquals(ResultCode.SAR_OK, container.updateFile(USER_PIN, data, signature));

        // PlainDSAEncoding reads the signature as R||S in 64 bytes, which must be how toDataBuffer
        // lays it out.
        SM2Signer verifier = new SM2Signer(PlainDSAEncoding.INSTANCE);
        verifier.init(false, new ECPublicKeyParameters(SM2.getCurve().decodePoint(fullKey(publicKey)), DOMAIN));
        verifier.update(data, 0, data.length);
        assertTrue(verifier.verifySignature(signature.toDataBuffer().getBytes()));
    }

    @Test
    public void encryptionKeyPairIsMadeOnTheServerAndDecryptsWithIt() throws Exception {
        Container container = app.openContainer("sealing");
        // Creates the container's co-signing key entry first; the returned key is not used here.
        signingKey(container);
        // deleteKey with the user PIN has the server make an encryption key pair.
        // readCertificate(false) then returns its public key.
        assertEquals(ResultCode.SAR_OK, container.deleteKey(USER_PIN));
        byte[] encryptionKey = container.readCertificate(false);

        byte[] message = "payroll March".getBytes("UTF-8");
        CipherParams2 cipher = new CipherParams2();
        // Encrypted to that public key with BouncyCastle, and exportKey with the user PIN must
        // give the message back.
        cipher.setFourth(encrypt(encryptionKey, message));
        assertArrayEquals(message, container.exportKey(USER_PIN, cipher));
        try {
            // With a wrong PIN, exportKey throws, carrying SAR_PINERR's value.
            container.exportKey("99999999", cipher);
            fail("a wrong PIN decrypts nothing");
        } catch (SecureCoreException e) {
            assertEquals(ResultCode.SAR_PINERR.value(), e.getError());
        }
    }

    @Test
    public void encryptionKeyPairIsImportedAndDecryptsWithIt() throws Exception {
        Container container = app.openContainer("sealing");
        EccPublicKey signingKey = signingKey(container);
        // A pair made locally, whose private key is imported below inside an envelope.
        AsymmetricCipherKeyPair pair = keyPair();
        byte[] encryptionKey = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
        byte[] privateKey = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD());

        // the envelope: the private key under a session key sealed to the co-signing key
        CryptoRequest request = new CryptoRequest();
        // generateKey makes an SM4 key and writes it, sealed to the co-signing key, into the
        // request's cipher params.
        Key sessionKey = container.generateKey(Algorithm.SGD_SM4_ECB, signingKey, request.getCipherParams());
        // The private key's hex is encrypted in ECB under the session key's raw value. The result
        // becomes the request's data.
        request.setData(HexUtils.fromHexString(new SymmetricCipher(((SessionKeyImpl) sessionKey).getRandomKey(), true, "")
                .encryptEcb(HexUtils.toHexString(privateKey))));
        // The request also carries the public half and the algorithm, and readCertificate(false)
        // later returns that public half.
        request.getPublicKey().parseBytes(encryptionKey);
        request.setAlgorithm(Algorithm.SGD_SM4_ECB);
        // setPermission with the user PIN imports the envelope into the container.
        assertEquals(ResultCode.SAR_OK, container.setPermission(USER_PIN, request));
        assertArrayEquals(encryptionKey, container.readCertificate(false));

        byte[] message = "lease 7A".getBytes("UTF-8");
        CipherParams2 cipher = new CipherParams2();
        cipher.setFourth(encrypt(encryptionKey, message));
        // A message encrypted to the imported key opens through exportKey, so the imported private
        // key is the one exportKey uses.
        assertArrayEquals(message, container.exportKey(USER_PIN, cipher));
    }

    @Test
    public void sessionKeyIsExportedAndImported() throws Exception {
        Container container = app.openContainer("signing");
        EccPublicKey publicKey = signingKey(container);
        CipherParams2 sealed = new CipherParams2();
        // generateKey returns the key and writes it into sealed, encrypted to the co-signing
        // public key.
        Key exported = container.generateKey(Algorithm.SGD_SM4_ECB, publicKey, sealed);

        // importNamedKey opens the sealed bytes with the user PIN and returns a key holding the
        // same value.
        Key imported = container.importNamedKey(USER_PIN, Algorithm.SGD_SM4_ECB, sealed.getFourth());
        // Compared in upper case, since the two hex strings may differ only in letter case.
        assertEquals(((SessionKeyImpl) exported).getRandomKey().toUpperCase(),
                ((SessionKeyImpl) imported).getRandomKey().toUpperCase());
    }

    @Test
    public void distributionCredentialIsImported() throws Exception {
        Container signing = app.openContainer("signing");
        EccPublicKey publicKey = signingKey(signing);
        // getPublicKey returns a blob that, imported into another container, gives it the same
        // co-signing key.
        byte[] credential = signing.getPublicKey();

        Container copy = app.openContainer("copy");
        // Importing the blob into a new container needs the user PIN.
        assertEquals(ResultCode.SAR_PINERR, copy.writeFile("99999999", credential));
        assertEquals(ResultCode.SAR_OK, copy.writeFile(USER_PIN, credential));
        // The copy then has the same getName2 value and the same ServerPubkey file.
        assertEquals(signing.getName2(), copy.getName2());
        assertArrayEquals(fullKey(publicKey), copy.readData(USER_PIN, "ServerPubkey", 0, 65));
    }

    @Test
    public void explicitIdKeySignsACertificateAndVerifiesIt() throws Exception {
        Container container = app.openContainer("signing");
        EccPublicKey publicKey = signingKey(container);
        // Hex of the bytes to be signed. The verifier below checks the decoded bytes, not the hex
        // text.
        String certificate = "3082010A0282010100C4A1B2C3D4E5F60718293A4B5C6D7E8F";
        EccSignature signature = new EccSignature();
        // importCertificate signs the bytes jointly and checks the result against the given public
        // key hex, returning SAR_OK when they match.
        assertEquals(ResultCode.SAR_OK, container.importCertificate(USER_PIN, certificate,
                HexUtils.toHexString(fullKey(publicKey)), signature));

        SM2Signer verifier = new SM2Signer(PlainDSAEncoding.INSTANCE);
        verifier.init(false, new ECPublicKeyParameters(SM2.getCurve().decodePoint(fullKey(publicKey)), DOMAIN));
        byte[] data = HexUtils.fromHexString(certificate);
        verifier.update(data, 0, data.length);
        assertTrue(verifier.verifySignature(signature.toDataBuffer().getBytes()));

        // With a key that is not the joint one, the check fails and SAR_FAIL is returned.
        byte[] other = ((ECPublicKeyParameters) keyPair().getPublic()).getQ().getEncoded(false);
        assertEquals(ResultCode.SAR_FAIL, container.importCertificate(USER_PIN, certificate,
                HexUtils.toHexString(other), new EccSignature()));

        // a wrong PIN answers at once, having used one try
        assertEquals(ResultCode.SAR_PINERR, container.importCertificate("99999999", certificate,
                HexUtils.toHexString(fullKey(publicKey)), new EccSignature()));
        FileOptions options = new FileOptions();
        assertEquals(ResultCode.SAR_PINERR, app.createFile(1, "99999999", options));
        // One wrong try here and one in importCertificate leave 6 - 2 = 4.
        assertEquals(4, options.getOption());
    }

    /**
     * Creates the co-signing key for a container of "tax" under the container's own label and
     * asserts success. Most tests start with it.
     */
    private EccPublicKey signingKey(Container container) {
        EccPublicKey publicKey = new EccPublicKey();
        assertEquals(ResultCode.SAR_OK, container.createKeyEntry(USER_PIN, Algorithm.SGD_SM2_1, "tax",
                container.getLabel(), servers, publicKey));
        assertNotNull(publicKey.getX());
        return publicKey;
    }

    private static byte[] fullKey(EccPublicKey publicKey) {
        // toString gives X and Y as hex, and the 04 prefix makes the uncompressed point encoding.
        return HexUtils.fromHexString("04" + publicKey.toString());
    }

    /**
     * An SM2 pair made only with BouncyCastle, apart from the library.
     */
    private static AsymmetricCipherKeyPair keyPair() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
        return generator.generateKeyPair();
    }

    /**
     * Encrypts in C1C2C3 order, the same layout encryptKey produces and exportKey opens.
     */
    private static byte[] encrypt(byte[] publicKey, byte[] message) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
        engine.init(true, new ParametersWithRandom(
                new ECPublicKeyParameters(SM2.getCurve().decodePoint(publicKey), DOMAIN), new SecureRandom()));
        return engine.processBlock(message, 0, message.length);
    }
}
