package com.melvinix.securecore.api.sm2;

import com.melvinix.securecore.bean.PaddingType;
import com.melvinix.securecore.utils.HexUtils;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SM4 (GM/T 0002) with a session key, on hex text. Each call is one whole message: encrypting
 * adds PKCS#5 padding (PaddingType.PKCS5Pad), decrypting removes it.
 */
public class SymmetricCipher {
    private final byte[] key;
    private final boolean forEncryption;
    private final byte[] iv;

    /**
     * @param keyHex        the 16-byte key in hex
     * @param forEncryption the direction the cipher runs in
     * @param ivHex         the 16-byte CBC IV in hex; "" for ECB
     */
    public SymmetricCipher(String keyHex, boolean forEncryption, String ivHex) {
        this.key = HexUtils.fromHexString(keyHex);
        this.forEncryption = forEncryption;
        this.iv = HexUtils.fromHexString(ivHex);
    }

    public String encryptEcb(String dataHex) {
        return HexUtils.toHexString(process(new SM4Engine(), new KeyParameter(key),
                PaddingType.PKCS5Pad(HexUtils.fromHexString(dataHex))));
    }

    public String encryptCbc(String dataHex) {
        return HexUtils.toHexString(process(CBCBlockCipher.newInstance(new SM4Engine()),
                new ParametersWithIV(new KeyParameter(key), iv), PaddingType.PKCS5Pad(HexUtils.fromHexString(dataHex))));
    }

    /**
     * Gives "" when the padding does not check out.
     */
    public String decryptEcb(String dataHex) {
        return HexUtils.toHexString(PaddingType.PKCS5Unpad(process(new SM4Engine(), new KeyParameter(key),
                HexUtils.fromHexString(dataHex))));
    }

    public String decryptCbc(String dataHex) {
        return HexUtils.toHexString(PaddingType.PKCS5Unpad(process(CBCBlockCipher.newInstance(new SM4Engine()),
                new ParametersWithIV(new KeyParameter(key), iv), HexUtils.fromHexString(dataHex))));
    }

    private byte[] process(BlockCipher cipher, CipherParameters params, byte[] data) {
        if (data.length % 16 != 0)
            throw new IllegalArgumentException("SM4 data must be whole 16-byte blocks");
        cipher.init(forEncryption, params);
        byte[] out = new byte[data.length];
        for (int offset = 0; offset < data.length; offset += 16)
            cipher.processBlock(data, offset, out, offset);
        return out;
    }
}
