/*
 * Checks the SM2 code against fixed vectors in three ways. Two decryption entry points must each
 * turn one ciphertext back into "hello world!". A two-party signature is built by passing buffers
 * through generateKeyPair, exchangeKey and verifyExchange in that order, and it must verify under
 * the joint key but not for a changed digest. The demo's main must print its success lines.
 */
package com.melvinix.securecore.sm2;

import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.utils.HexUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class Sm2Test {
    // The key pair and the "hello world!" ciphertext (C1||C2||C3) of Sm2Demo.
    static final String PRIVATE_KEY = "00ED10B4213087ABDC383EA79A4CB5B107BF7EC1112FB9B75F8A31BBA144602555";
    static final String CIPHERTEXT = "0432662D918108665EA5F08AA8CB0C7A49F25091B9065497A0CA9BDB56A68219FB7C9B1AE0F5696CF5A0EED8A48D06366901B235295B6F7935F11097A144F25A621E1917617FC4974A45D02E53C413AAC38B52B3C29D34FB43BF699282D49D09A58D62F751784787C370F5F6A2";

    @Test
    public void bothCipherClassesDecryptAStandardCiphertext() throws Exception {
        // Both decryption calls get the same key and ciphertext bytes, so a mismatch can only come
        // from the two cipher classes.
        byte[] key = HexUtils.fromHexString(PRIVATE_KEY);
        byte[] cipher = HexUtils.fromHexString(CIPHERTEXT);

        assertEquals("hello world!", new String(new Sm2Cipher().decryptToBytes(key, cipher)));
        assertEquals("hello world!", new String(SM2Context.create().cipher.decrypt(key, cipher)));
    }

    @Test
    public void twoPartySignatureVerifiesUnderTheJointKey() throws Exception {
        // Sm2Demo's co-signing key: this side's share d1, the server's share d2, and their joint
        // public key [(d1*d2)^-1 - 1]G.
        DataBuffer d1 = new DataBuffer(HexUtils.fromHexString("6030DB69C52C4AADD0CD19985A7C9CF0ABA1FA1F80E028B3A28DCB81BD5B475C"));
        DataBuffer d2 = new DataBuffer(HexUtils.fromHexString("93A5AB23939B6A3757DEF818B3EFAB40495A5FD2063674BD06C4D17968FD1076"));
        DataBuffer jointKey = new DataBuffer(HexUtils.fromHexString("04FD1C06D9024C87CAA1E89C5D6BEABD6A435F3FC167799AF37A415DE4486847E2684DC11756E408D7C7336FFC78F878CC1B0675C62D016232C7B7242A4E8AB398"));
        DataBuffer digest = new DataBuffer(HexUtils.fromHexString("3690655E33D5EA3D9A4AE1A1ADD766FDEA045CDEAA43A9206FB8C430CEFE0D94"));
        SM2KeyExchange exchange = SM2Context.create().exchange;

        DataBuffer q1 = new DataBuffer();
        DataBuffer k1 = new DataBuffer();
        // generateKeyPair fills the two empty buffers. q1 goes to the exchange step and k1 is held
        // back for the final step, so the three calls must run in this order.
        exchange.generateKeyPair(q1, k1);
        DataBuffer r = new DataBuffer();
        DataBuffer s2 = new DataBuffer();
        DataBuffer s3 = new DataBuffer();
        // exchangeKey combines the digest and q1 with the server share d2 and writes its results
        // into the empty buffers r, s2 and s3.
        exchange.exchangeKey(digest, q1, d2, r, s2, s3);
        DataBuffer signature = new DataBuffer();
        // verifyExchange joins this side's k1 and share d1 with the exchange results to fill the
        // finished signature.
        exchange.verifyExchange(k1, d1, r, s2, s3, signature);

        // computeSignature reports a valid signature as 0.
        assertEquals(0, exchange.computeSignature(digest, jointKey, signature));
        // This digest differs from the signed one only in its last hex digit (4 becomes 5), so a
        // non-zero result shows the check really depends on the digest.
        DataBuffer otherDigest = new DataBuffer(HexUtils.fromHexString("3690655E33D5EA3D9A4AE1A1ADD766FDEA045CDEAA43A9206FB8C430CEFE0D95"));
        assertNotEquals(0, exchange.computeSignature(otherDigest, jointKey, signature));
    }

    @Test
    public void demoRunsEveryPath() throws Exception {
        // System.out is saved and put back in the finally block, so later tests print to the
        // console even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush keeps the captured bytes current, and UTF-8 on both ends lets the Chinese
        // label decode back intact for the check below.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            Sm2Demo.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = log.toString("UTF-8");
        // Passing the whole captured text as the assertion message shows the demo's full output
        // when a line is missing.
        assertTrue(text, text.contains("verifySignData: 0"));
        assertTrue(text, text.contains("解密: \nhello world!"));
        assertTrue(text, text.contains("sM2Sign.ecc_key_pair_generator: 0"));
        assertTrue(text, text.contains("sM2Sign.ECC_decrypt_ph_byKMC: 0"));
    }
}
