// Stand-in for the key server of the secure-key library com.melvinix.securecore (the remote
// co-signing key service, "SM2_COOP", whose host and port the caller hands the library in a
// ServerInfo), which cannot be had here. This is a stand-in, not that server: a local HTTP server on
// 127.0.0.1 that does the server's half of the work for real, from what the library sends and
// expects: it keeps each application's admin PIN hash, the server half of its user PIN hash and the
// user PIN retry counts; it holds the server share of every co-signing and encryption SM2 key, and
// computes its part of two-party signatures and decryptions with bouncycastle.
package standin.keyserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A local stand-in key server.
 *
 * <pre>
 * KeyServerStandIn keys = KeyServerStandIn.start();      // 127.0.0.1, a free port
 * ServerInfo server = new ServerInfo(keys.host(), keys.port());
 * ... hand the library that ServerInfo (Device.createApplicationWithFiles) and run ...
 * List&lt;String&gt; bodies = keys.requests();                // what the library sent
 * keys.stop();
 * </pre>
 *
 * <p>Messages: the library POSTs (to any path) the JSON of its RequestBody, {"header":{...},
 * "content":{...}}, with the operation in header.transCode. Every answer is the JSON of a
 * ServerResponse: {"header":{"bussId":transCode,"version":"1","errorCode":"0" or an error code,
 * "errorInfo":text},"content":{"id","pubKey","r","s2","s3"}} (content fields as the operation gives
 * them). Hex is written in upper case and read in either case.
 *
 * <p>Operations (transCode: content read -> content answered):
 * <ul>
 * <li>14 create application: pinHash (SM3 of the admin PIN), keyPart (second half of SM3 of the
 * user PIN) -> r = the new application id.</li>
 * <li>15 delete application: pinHash (admin) of an application of header.deviceId -> nothing; the
 * application and its keys are forgotten.</li>
 * <li>11 verify user PIN: appId, pinTail. 18 verify admin PIN: appId, pin (whole hash).</li>
 * <li>12 change PIN: appId, userType USER_TYPE (oldPin, newPin: halves) or ADMIN_TYPE (oldPin, pin:
 * whole hashes).</li>
 * <li>13 unblock user PIN: appId, pin (admin hash), oldPin (second half of the new user PIN hash).</li>
 * <li>1 co-signing key: appId, hardwareCode, pin (half), keyData = X||Y of the device's point
 * P1 = [d1^-1]G -> id, pubKey = 04||X||Y of P = [d2^-1]P1 - G = [(d1*d2)^-1 - 1]G.</li>
 * <li>2 co-signature: appId, hardwareCode, pin, keyId, data = the 32-byte hash e, pointData = X||Y
 * of Q1 = [k1]G -> r = (e + x([k3]Q1 + [k2]G)) mod n, s2 = d2*k3, s3 = d2*(r + k2); the device
 * finishes s = d1*k1*s2 + d1*s3 - r.</li>
 * <li>17 decryption step with the co-signing key: keyId, data = C1||C2||C3 -> r = [d2^-1]C1.</li>
 * <li>16 import of an encryption key pair: keyId = [(d1*d2)^-1]C1 of data (the session key sealed
 * to the co-signing key), keyData = the private key under that SM4 key (algorithm 104 = ECB,
 * otherwise CBC with a zero IV), pointData = X||Y of its public key -> id, r = the device's share
 * d1' (the key d = 2*d1' - d2').</li>
 * <li>19 encryption key pair: appId, hardwareCode, pin, keyId (the co-signing key's id) -> id,
 * pubKey, r = the device's share d1'.</li>
 * <li>8 decryption step with an encryption key: keyId, data = C1||C2||C3 -> r = [d2']C1.</li>
 * </ul>
 * A user PIN check that fails counts against the application's 6 tries; with none left every user
 * PIN is refused (errorCode {@value #PIN_LOCKED}) until the admin unblocks it. Keys answer only the
 * application and device (hardwareCode) that made them.
 */
public final class KeyServerStandIn {

    public static final String OK = "0";
    public static final String BAD_REQUEST = "1001";
    public static final String NO_APPLICATION = "1002";
    public static final String PIN_INCORRECT = "1003";
    public static final String PIN_LOCKED = "1004";
    public static final String NO_KEY = "1005";
    public static final String CRYPTO_FAILED = "1006";

    private static final int MAX_RETRY = 6;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final BigInteger N = SM2.getN();
    private static final ECPoint G = SM2.getG();

    private static final class Application {
        String deviceId;
        String adminHash;
        String userTail;
        int errors;
        int remaining = MAX_RETRY;
    }

    private static final class KeyShare {
        String appId;
        String hardwareCode;
        BigInteger d2;
        ECPoint publicKey;
    }

    /** A refused request: the header's error code and text. */
    private static final class Refused extends Exception {
        final String code;

        Refused(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Application> applications = new HashMap<>();
    private final Map<String, KeyShare> signKeys = new HashMap<>();
    private final Map<String, KeyShare> encryptionKeys = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private KeyServerStandIn(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /**
     * Starts a key server on 127.0.0.1 at a free port.
     */
    public static KeyServerStandIn start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
                Thread t = new Thread(r, "key-server-stand-in");
                t.setDaemon(true);
                return t;
            });
            final KeyServerStandIn stand = new KeyServerStandIn(http, executor);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    stand.serve(exchange);
                }
            });
            http.setExecutor(executor);
            http.start();
            return stand;
        } catch (IOException e) {
            throw new IllegalStateException("key server stand-in did not start", e);
        }
    }

    public String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The request bodies received, in arrival order.
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), UTF8);
        requests.add(body);
        String answer = answer(body);
        byte[] bytes = answer.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized String answer(String body) {
        String transCode = null;
        JsonObject content = new JsonObject();
        String code = OK;
        String info = "ok";
        try {
            JsonObject request;
            try {
                request = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refused(BAD_REQUEST, "not a JSON object");
            }
            JsonObject header = object(request, "header");
            transCode = text(header, "transCode");
            dispatch(transCode, header, object(request, "content"), content);
        } catch (Refused refused) {
            code = refused.code;
            info = refused.getMessage();
            content = new JsonObject();
        }
        JsonObject reply = new JsonObject();
        JsonObject replyHeader = new JsonObject();
        replyHeader.addProperty("bussId", transCode);
        replyHeader.addProperty("version", "1");
        replyHeader.addProperty("errorCode", code);
        replyHeader.addProperty("errorInfo", info);
        reply.add("header", replyHeader);
        reply.add("content", content);
        return new Gson().toJson(reply);
    }

    private void dispatch(String transCode, JsonObject header, JsonObject in, JsonObject out) throws Refused {
        if (transCode == null)
            throw new Refused(BAD_REQUEST, "no transCode");
        switch (transCode) {
            case "14":
                createApplication(header, in, out);
                break;
            case "15":
                deleteApplication(header, in);
                break;
            case "11":
                checkUserPin(application(in), required(in, "pinTail"));
                break;
            case "18":
                checkAdminPin(application(in), required(in, "pin"));
                break;
            case "12":
                changePin(in);
                break;
            case "13":
                unblockPin(in);
                break;
            case "1":
                createSignKey(in, out);
                break;
            case "2":
                coSign(in, out);
                break;
            case "17":
                signKeyDecryptStep(in, out);
                break;
            case "16":
                importEncryptionKey(in, out);
                break;
            case "19":
                createEncryptionKey(in, out);
                break;
            case "8":
                encryptionKeyDecryptStep(in, out);
                break;
            default:
                throw new Refused(BAD_REQUEST, "unknown transCode " + transCode);
        }
    }

    // ---- applications and PINs ----

    private void createApplication(JsonObject header, JsonObject in, JsonObject out) throws Refused {
        Application app = new Application();
        app.deviceId = text(header, "deviceId");
        app.adminHash = required(in, "pinHash");
        app.userTail = required(in, "keyPart");
        String appId = hex(randomBytes(16));
        applications.put(appId, app);
        out.addProperty("r", appId);
    }

    private void deleteApplication(JsonObject header, JsonObject in) throws Refused {
        String deviceId = text(header, "deviceId");
        String adminHash = required(in, "pinHash");
        required(in, "fileHash");
        for (Iterator<Map.Entry<String, Application>> it = applications.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Application> entry = it.next();
            Application app = entry.getValue();
            if (same(app.deviceId, deviceId) && app.adminHash.equalsIgnoreCase(adminHash)) {
                it.remove();
                forgetKeys(signKeys, entry.getKey());
                forgetKeys(encryptionKeys, entry.getKey());
                return;
            }
        }
        throw new Refused(PIN_INCORRECT, "no application of this device has that admin PIN");
    }

    private static void forgetKeys(Map<String, KeyShare> keys, String appId) {
        for (Iterator<KeyShare> it = keys.values().iterator(); it.hasNext(); ) {
            if (it.next().appId.equals(appId))
                it.remove();
        }
    }

    private void checkUserPin(Application app, String tail) throws Refused {
        if (app.remaining == 0)
            throw new Refused(PIN_LOCKED, "user PIN locked");
        if (!app.userTail.equalsIgnoreCase(tail)) {
            app.errors++;
            app.remaining--;
            if (app.remaining == 0)
                throw new Refused(PIN_LOCKED, "user PIN incorrect, now locked");
            throw new Refused(PIN_INCORRECT, "user PIN incorrect, " + app.remaining + " tries left");
        }
        app.errors = 0;
        app.remaining = MAX_RETRY;
    }

    private static void checkAdminPin(Application app, String hash) throws Refused {
        if (!app.adminHash.equalsIgnoreCase(hash))
            throw new Refused(PIN_INCORRECT, "admin PIN incorrect");
    }

    private void changePin(JsonObject in) throws Refused {
        Application app = application(in);
        String userType = required(in, "userType");
        if ("ADMIN_TYPE".equals(userType)) {
            checkAdminPin(app, required(in, "oldPin"));
            app.adminHash = required(in, "pin");
        } else if ("USER_TYPE".equals(userType)) {
            String newTail = required(in, "newPin");
            checkUserPin(app, required(in, "oldPin"));
            app.userTail = newTail;
        } else {
            throw new Refused(BAD_REQUEST, "unknown userType " + userType);
        }
    }

    private void unblockPin(JsonObject in) throws Refused {
        Application app = application(in);
        checkAdminPin(app, required(in, "pin"));
        app.userTail = required(in, "oldPin");
        app.errors = 0;
        app.remaining = MAX_RETRY;
    }

    private Application application(JsonObject in) throws Refused {
        Application app = applications.get(required(in, "appId"));
        if (app == null)
            throw new Refused(NO_APPLICATION, "no such application");
        return app;
    }

    // ---- co-signing key ----

    private void createSignKey(JsonObject in, JsonObject out) throws Refused {
        String appId = required(in, "appId");
        checkUserPin(application(in), required(in, "pin"));
        ECPoint p1 = point(required(in, "keyData"));
        BigInteger d2;
        ECPoint publicKey;
        do {
            d2 = scalar();
            publicKey = p1.multiply(d2.modInverse(N)).subtract(G).normalize();
        } while (publicKey.isInfinity());
        KeyShare key = new KeyShare();
        key.appId = appId;
        key.hardwareCode = required(in, "hardwareCode");
        key.d2 = d2;
        key.publicKey = publicKey;
        String keyId = hex(randomBytes(32));
        signKeys.put(keyId, key);
        out.addProperty("id", keyId);
        out.addProperty("pubKey", hex(publicKey.getEncoded(false)));
    }

    private void coSign(JsonObject in, JsonObject out) throws Refused {
        KeyShare key = key(signKeys, in);
        checkUserPin(application(in), required(in, "pin"));
        BigInteger e = new BigInteger(1, bytes(required(in, "data")));
        ECPoint q1 = point(required(in, "pointData"));
        BigInteger r;
        BigInteger k2;
        BigInteger k3;
        do {
            k2 = scalar();
            k3 = scalar();
            BigInteger x1 = q1.multiply(k3).add(G.multiply(k2)).normalize().getAffineXCoord().toBigInteger();
            r = e.add(x1).mod(N);
        } while (r.signum() == 0);
        out.addProperty("r", hex32(r));
        out.addProperty("s2", hex32(key.d2.multiply(k3).mod(N)));
        out.addProperty("s3", hex32(key.d2.multiply(r.add(k2)).mod(N)));
    }

    private void signKeyDecryptStep(JsonObject in, JsonObject out) throws Refused {
        KeyShare key = key(signKeys, in);
        ECPoint c1 = c1(bytes(required(in, "data")));
        out.addProperty("r", hex(c1.multiply(key.d2.modInverse(N)).normalize().getEncoded(false)));
    }

    // ---- encryption keys ----

    private void createEncryptionKey(JsonObject in, JsonObject out) throws Refused {
        key(signKeys, in);
        checkUserPin(application(in), required(in, "pin"));
        BigInteger d = scalar();
        ECPoint publicKey = G.multiply(d).normalize();
        share(in, d, publicKey, out);
        out.addProperty("pubKey", hex(publicKey.getEncoded(false)));
    }

    private void importEncryptionKey(JsonObject in, JsonObject out) throws Refused {
        byte[] sealed = bytes(required(in, "data"));
        // the device's finished point [(d1*d2)^-1]C1 of the sealed session key, in keyId
        ECPoint unsealPoint = point(required(in, "keyId"));
        byte[] sessionKey = sm2Open(sealed, unsealPoint.subtract(c1(sealed)));
        if (sessionKey == null || sessionKey.length != 16)
            throw new Refused(CRYPTO_FAILED, "the sealed session key does not open");
        byte[] plain = sm4Decrypt(sessionKey, "104".equals(text(in, "algorithm")), bytes(required(in, "keyData")));
        if (plain.length < 32)
            throw new Refused(CRYPTO_FAILED, "the private key is too short");
        BigInteger d = new BigInteger(1, Arrays.copyOfRange(plain, plain.length - 32, plain.length));
        ECPoint publicKey = point(required(in, "pointData"));
        if (d.signum() == 0 || d.compareTo(N) >= 0 || !G.multiply(d).normalize().equals(publicKey))
            throw new Refused(CRYPTO_FAILED, "the private key does not match the public key");
        share(in, d, publicKey, out);
    }

    /**
     * Splits d in the device's share d1 and the server's d2 = 2*d1 - d, keeps d2 with the public key
     * under a new key id, and answers id and r = d1.
     */
    private void share(JsonObject in, BigInteger d, ECPoint publicKey, JsonObject out) throws Refused {
        String appId = required(in, "appId");
        application(in);
        BigInteger d1 = scalar();
        KeyShare key = new KeyShare();
        key.appId = appId;
        key.hardwareCode = required(in, "hardwareCode");
        key.d2 = d1.add(d1).subtract(d).mod(N);
        key.publicKey = publicKey;
        String keyId = hex(randomBytes(32));
        encryptionKeys.put(keyId, key);
        out.addProperty("id", keyId);
        out.addProperty("r", hex32(d1));
    }

    private void encryptionKeyDecryptStep(JsonObject in, JsonObject out) throws Refused {
        KeyShare key = key(encryptionKeys, in);
        ECPoint c1 = c1(bytes(required(in, "data")));
        out.addProperty("r", hex(c1.multiply(key.d2).normalize().getEncoded(false)));
    }

    private KeyShare key(Map<String, KeyShare> keys, JsonObject in) throws Refused {
        KeyShare key = keys.get(required(in, "keyId").toUpperCase());
        if (key == null || !key.appId.equals(text(in, "appId")) || !key.hardwareCode.equalsIgnoreCase(text(in, "hardwareCode")))
            throw new Refused(NO_KEY, "no such key for this application and device");
        return key;
    }

    // ---- SM2 / SM4 ----

    private BigInteger scalar() {
        return BigIntegers.createRandomInRange(BigInteger.ONE, N.subtract(BigInteger.ONE), random);
    }

    private static ECPoint point(String hex) throws Refused {
        byte[] data = bytes(hex);
        if (data.length == 64) {
            byte[] full = new byte[65];
            full[0] = 0x04;
            System.arraycopy(data, 0, full, 1, 64);
            data = full;
        }
        try {
            return SM2.getCurve().decodePoint(data).normalize();
        } catch (RuntimeException e) {
            throw new Refused(BAD_REQUEST, "not a point of the SM2 curve");
        }
    }

    private static ECPoint c1(byte[] cipher) throws Refused {
        if (cipher.length < 97)
            throw new Refused(BAD_REQUEST, "not an SM2 ciphertext C1||C2||C3");
        return point(Hex.toHexString(Arrays.copyOf(cipher, 65)));
    }

    /**
     * C2 of C1||C2||C3 opened with the shared point, or null when C3 does not match.
     */
    private static byte[] sm2Open(byte[] cipher, ECPoint shared) {
        ECPoint s = shared.normalize();
        byte[] x2 = s.getAffineXCoord().getEncoded();
        byte[] y2 = s.getAffineYCoord().getEncoded();
        byte[] m = Arrays.copyOfRange(cipher, 65, cipher.length - 32);
        byte[] block = new byte[32];
        for (int i = 0, counter = 1; i < m.length; i++) {
            if (i % 32 == 0) {
                SM3Digest kdf = new SM3Digest();
                kdf.update(x2, 0, x2.length);
                kdf.update(y2, 0, y2.length);
                kdf.update(new byte[]{(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter}, 0, 4);
                kdf.doFinal(block, 0);
                counter++;
            }
            m[i] ^= block[i % 32];
        }
        SM3Digest c3 = new SM3Digest();
        c3.update(x2, 0, x2.length);
        c3.update(m, 0, m.length);
        c3.update(y2, 0, y2.length);
        byte[] mac = new byte[32];
        c3.doFinal(mac, 0);
        return Arrays.equals(mac, Arrays.copyOfRange(cipher, cipher.length - 32, cipher.length)) ? m : null;
    }

    /**
     * SM4 decryption of whole blocks; PKCS#5 padding, when there is one, is taken off.
     */
    private static byte[] sm4Decrypt(byte[] key, boolean ecb, byte[] data) throws Refused {
        if (data.length == 0 || data.length % 16 != 0)
            throw new Refused(BAD_REQUEST, "the private key is not whole SM4 blocks");
        BlockCipher cipher = ecb ? new SM4Engine() : CBCBlockCipher.newInstance(new SM4Engine());
        cipher.init(false, ecb ? new KeyParameter(key) : new ParametersWithIV(new KeyParameter(key), new byte[16]));
        byte[] plain = new byte[data.length];
        for (int i = 0; i < data.length; i += 16)
            cipher.processBlock(data, i, plain, i);
        int pad = plain[plain.length - 1] & 0xff;
        if (plain.length > 32 && pad >= 1 && pad <= 16) {
            for (int i = plain.length - pad; i < plain.length; i++) {
                if ((plain[i] & 0xff) != pad)
                    return plain;
            }
            return Arrays.copyOf(plain, plain.length - pad);
        }
        return plain;
    }

    // ---- JSON and hex ----

    private static JsonObject object(JsonObject parent, String name) throws Refused {
        JsonElement element = parent.get(name);
        if (element == null || !element.isJsonObject())
            throw new Refused(BAD_REQUEST, "no " + name);
        return element.getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String required(JsonObject object, String name) throws Refused {
        String value = text(object, name);
        if (value == null || value.length() == 0)
            throw new Refused(BAD_REQUEST, "no " + name);
        return value;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] bytes(String hex) throws Refused {
        try {
            return Hex.decode(hex);
        } catch (RuntimeException e) {
            throw new Refused(BAD_REQUEST, "not hex");
        }
    }

    private static String hex(byte[] bytes) {
        return Hex.toHexString(bytes).toUpperCase();
    }

    private static String hex32(BigInteger value) {
        return hex(BigIntegers.asUnsignedByteArray(32, value));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
