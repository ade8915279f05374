/*
 * Checks SessionKeyImpl's SM4 ECB and CBC paths without a device. A key is built from its
 * algorithm name and either given a hex key or left to hold its own. checkPolicy prepares it for
 * encryption and setPolicy for decryption, and it then works on whole messages with PKCS#5
 * padding.
 */
package com.melvinix.securecore.impl;

import com.melvinix.securecore.bean.CipherParams;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.utils.HexUtils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SessionKeyImplTest {
    // GM/T 0002's SM4 example: this key encrypts the block 0123...3210 to 681E...4246.
    static final String KEY = "0123456789ABCDEFFEDCBA9876543210";

    @Test
    public void ecbEncryptsAsTheStandardAndDecryptsBack() throws Exception {
        SessionKeyImpl key = new SessionKeyImpl("SGD_SM4_ECB");
        key.setRandomKey(KEY);
        byte[] block = HexUtils.fromHexString(KEY);

        // checkPolicy readies the key for encryption. ECB needs no IV, so empty params are enough.
        assertEquals(ResultCode.SAR_OK, key.checkPolicy(new CipherParams()));
        byte[] cipher = key.encryptBlock(block);
        assertEquals(32, cipher.length);  // the block and a whole block of PKCS#5 padding
        // Only the first block is compared, since the second is padding.
        assertEquals("681EDF34D206965E86B3E94F536E4246", HexUtils.toHexString(Arrays.copyOf(cipher, 16)));

        // setPolicy readies it for decryption, and decryptBlock strips the padding back to the 16
        // bytes.
        assertEquals(ResultCode.SAR_OK, key.setPolicy(new CipherParams()));
        assertArrayEquals(block, key.decryptBlock(cipher));
        // signBlock gives the same result as decryptBlock on this cipher text.
        assertArrayEquals(block, key.signBlock(cipher));
    }

    @Test
    public void cbcChainsFromTheIvAndDecryptsBack() throws Exception {
        SessionKeyImpl key = new SessionKeyImpl("SGD_SM4_CBC");
        CipherParams params = new CipherParams();
        // The CBC IV is passed as the params' data.
        params.setData(HexUtils.fromHexString("000102030405060708090A0B0C0D0E0F"));
        byte[] message = "pay 100 to account 42".getBytes("UTF-8");

        // No setRandomKey call here; the ECB copy below reuses whatever getRandomKey returns.
        key.checkPolicy(params);
        byte[] cipher = key.encryptBlock(message);
        // The 21-byte message pads to 32 bytes, two blocks.
        assertEquals(32, cipher.length);
        SessionKeyImpl ecb = new SessionKeyImpl("SGD_SM4_ECB");
        ecb.setRandomKey(key.getRandomKey());
        ecb.checkPolicy(new CipherParams());
        // With the same key, ECB gives different bytes, so the IV and chaining are in use.
        assertFalse(Arrays.equals(ecb.encryptBlock(message), cipher));

        key.setPolicy(params);
        assertArrayEquals(message, key.decryptBlock(cipher));
        // unwrapBlock also decrypts back to the message.
        assertArrayEquals(message, key.unwrapBlock(cipher));
    }
}
