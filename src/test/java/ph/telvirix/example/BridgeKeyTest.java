/*
 * Checks the bridge's SM2 key handlers against Bouncy Castle on the sm2p256v1 curve. Keys and
 * signatures the bridge gives out are verified here, and data encrypted or signed here is handed
 * to the bridge to decrypt or verify. encryptionKey() builds a sealing container, makes its
 * encryption key pair and returns the public key from exportSignPubs, which the bridge also keeps
 * in its session info. The empty-named handler encrypts to that kept key, so exportSignPubs must
 * have run before it. verifies() turns signData's R and S hex back into a signature and checks it.
 */
package ph.telvirix.example;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.utils.HexUtils;
import com.renmetra.yzf.testing.Backend;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.SecureRandom;
import java.util.Arrays;

import common.util.CodecUtils;
import ph.telvirix.WebBridgeRegistrar;
import ph.telvirix.testing.BridgePage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ph.telvirix.testing.BridgePage.USER_PIN;
import static ph.telvirix.testing.BridgePage.assertAnswer;
import static ph.telvirix.testing.BridgePage.json;

/**
 * The bridge's key, signing and encryption handlers, called by name from the example screen's page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeKeyTest {

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    /**
     * Domain parameters built from the curve, its base point G and its order N; key decoding,
     * encryption, signing and verifying below all share them.
     */
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN());

    @Rule
    public Backend backend = new Backend();
    @Rule
    public BridgePage page = new BridgePage();

    @Test
    public void genECCKeyPairEchoesThePageData() {
        // The expected answer wraps the page data {} in fixed text and ends with 这是htm, the first
        // five characters of its first part.
        assertEquals("这是html返回给java的数据:{}" + ",Java经过处理后截取了一部分：" + "这是htm",
                page.callText("genECCKeyPair", "{}"));
    }

    @Test
    public void exportSignPubGivesTheKeyTheContainersSignaturesVerifyUnder() throws Exception {
        page.container("signing");
        JSONObject answer = page.call("exportSignPub", new JSONObject());
        assertAnswer("1013", "0", answer);
        byte[] key = CodecUtils.toBytes(answer.getString("content"));
        // 65 bytes is an uncompressed point: 0x04, then 32 bytes of X and 32 bytes of Y.
        assertEquals(65, key.length);
        // A signature from signData with signType 3 must verify under the exported key.
        JSONObject signed = page.call("signData", json("signText", "receipt 88", "oldPIN", USER_PIN, "signType", "3"));
        assertTrue(verifies(key, "receipt 88", signed.getString("content")));
    }

    @Test
    public void genECCKeyPairsMakesTheEncryptionKeyPairOnce() throws Exception {
        page.container("sealing");
        assertAnswer("1024", "0", page.call("genECCKeyPairs", json("newPIN", USER_PIN)));
        assertTrue(page.keyServer.requests().toString().contains("\"transCode\":\"19\""));
        int requests = page.keyServer.requests().size();

        // The first call sent a request carrying transCode 19; a second call sends none, so the
        // key pair is made only once.
        assertAnswer("1024", "0", page.call("genECCKeyPairs", json("newPIN", USER_PIN)));
        assertEquals(requests, page.keyServer.requests().size());
    }

    @Test
    public void exportSignPubsGivesTheEncryptionPublicKeyAndKeepsIt() throws Exception {
        byte[] key = encryptionKey();
        assertEquals(0x04, key[0]);
        // copyOfRange ends are exclusive, so bytes 1 to 32 must equal the kept X and bytes 33 to
        // 64 the kept Y.
        assertArrayEquals(Arrays.copyOfRange(key, 1, 33), WebBridgeRegistrar.getSessionInfo().getX());
        assertArrayEquals(Arrays.copyOfRange(key, 33, 65), WebBridgeRegistrar.getSessionInfo().getY());
    }

    @Test
    public void sessionKeyHandlerEncryptsToTheKeptKey() throws Exception {
        encryptionKey();
        // The handler registered under the empty name encrypts passContent to the kept key;
        // dextECCDecrypt with USER_PIN turns its content back into the text.
        JSONObject answer = page.call("", json("passContent", "payroll March"));
        assertAnswer("1026", "0", answer);

        JSONObject clear = page.call("dextECCDecrypt", json("passSign", answer.getString("content"), "newPIN", USER_PIN));
        assertAnswer("1027", "0", clear);
        assertEquals("payroll March", clear.getString("content"));
    }

    @Test
    public void dextECCDecryptDecryptsWithTheEncryptionKey() throws Exception {
        byte[] key = encryptionKey();
        byte[] message = "lease 7A".getBytes("UTF-8");
        // C1C2C3 orders the ciphertext as point, encrypted data, then hash, and the bridge must
        // decrypt this layout.
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
        engine.init(true, new ParametersWithRandom(
                new ECPublicKeyParameters(SM2.getCurve().decodePoint(key), DOMAIN), new SecureRandom()));
        // The ciphertext is turned into text with CodecUtils.toText, as the page sends it.
        String passSign = CodecUtils.toText(engine.processBlock(message, 0, message.length));

        JSONObject answer = page.call("dextECCDecrypt", json("passSign", passSign, "newPIN", USER_PIN));
        assertAnswer("1027", "0", answer);
        assertEquals("lease 7A", answer.getString("content"));
        // The same ciphertext with a wrong PIN answers with an empty errorCode.
        assertAnswer("1027", "", page.call("dextECCDecrypt", json("passSign", passSign, "newPIN", "99999999")));
    }

    @Test
    public void signDataSignsWithBothParties() throws Exception {
        page.container("signing");
        JSONObject answer = page.call("signData", json("signText", "invoice 2024-0117", "oldPIN", USER_PIN, "signType", "3"));
        assertAnswer("1015", "0", answer);

        // The key read back is the first 65 bytes of the container's ServerPubkey file, read with
        // USER_PIN.
        byte[] publicKey = WebBridgeRegistrar.getAppManager().readData(USER_PIN, "ServerPubkey", 0, 65);
        assertTrue(verifies(publicKey, "invoice 2024-0117", answer.getString("content")));
    }

    /** Whether signData's "R:..,S:.." answer is an SM2 signature of the text under the key. */
    private static boolean verifies(byte[] publicKey, String text, String content) throws Exception {
        // content looks like R:<hex>,S:<hex>. substring(2) drops each R: and S: prefix, and the
        // two hex halves joined give r followed by s, the layout PlainDSAEncoding reads. For
        // example, R:0A,S:1B becomes 0A1B.
        String[] rs = content.split(",");
        byte[] signature = HexUtils.fromHexString(rs[0].substring(2) + rs[1].substring(2));
        // Without a user ID the signer uses Bouncy Castle's default one, so the check passes only
        // if the bridge signed with that same ID.
        SM2Signer verifier = new SM2Signer(PlainDSAEncoding.INSTANCE);
        verifier.init(false, new ECPublicKeyParameters(SM2.getCurve().decodePoint(publicKey), DOMAIN));
        byte[] data = text.getBytes("UTF-8");
        verifier.update(data, 0, data.length);
        return verifier.verifySignature(signature);
    }

    @Test
    public void verifySignVerifiesASignatureOfThePage() throws Exception {
        page.initialize();
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        byte[] data = "lease 7A".getBytes("UTF-8");
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(true, new ParametersWithRandom(pair.getPrivate(), new SecureRandom()));
        signer.update(data, 0, data.length);
        // The page's signature is r and s as plain bytes sent as hex, and the public key is an
        // uncompressed point in hex.
        String signature = HexUtils.toHexString(signer.generateSignature());
        String publicKey = HexUtils.toHexString(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false));

        assertAnswer("1028", "0", page.call("verifySign",
                json("signText", "lease 7A", "publicKey", publicKey, "signData", signature, "signType", "3")));
        // Changing the text to lease 7B makes the same signature fail with SAR_FAIL's number.
        assertAnswer("1028", String.valueOf(ResultCode.SAR_FAIL.value()), page.call("verifySign",
                json("signText", "lease 7B", "publicKey", publicKey, "signData", signature, "signType", "3")));
    }

    /** A container with its encryption key pair; exportSignPubs' key, kept by the bridge. */
    private byte[] encryptionKey() throws Exception {
        page.container("sealing");
        // The key pair is made in the container just created, and then its public key is exported.
        assertAnswer("1024", "0", page.call("genECCKeyPairs", json("newPIN", USER_PIN)));
        JSONObject answer = page.call("exportSignPubs", new JSONObject());
        assertAnswer("1025", "0", answer);
        return CodecUtils.toBytes(answer.getString("content"));
    }
}
