/*
 * Runs the SM2 operations one after another as a demo and logs results and return codes without
 * checking them. First it generates a split key pair, then it runs a key exchange and signature
 * through the shared context's exchange object. Next it encrypts and decrypts a short text with
 * fixed hex keys. Last it gets two key halves from CryptoEngine and opens a fixed ciphertext
 * twice: once with encrypt and both halves, and once with decrypt followed by decryptWithPoint.
 */
package com.melvinix.securecore.sm2;

import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.utils.HexUtils;
import com.melvinix.securecore.utils.Logger;

public class Sm2Demo {

    public static void main(String[] args) throws Exception {

        // This single context serves every exchange call; Sm2Cipher methods build their own
        // contexts.
        SM2Context sM2Context = SM2Context.create();

        Sm2Cipher sm2Cipher = new Sm2Cipher();

        DataBuffer outPubKey1 = new DataBuffer();
        DataBuffer outPrivKey1 = new DataBuffer();
        DataBuffer outPrivKey2 = new DataBuffer();
        // Fills the three empty buffers; the two private halves are replaced by new buffers later
        // on.
        sm2Cipher.generateKeyPair(outPubKey1, outPrivKey1, outPrivKey2);

        // The length is appended straight after the hex with no separator, so a 32-byte key logs
        // as 64 hex chars followed by "32".
        Logger.log("pri1: " + HexUtils.toHexString(
                outPrivKey1.getBytes()) + outPrivKey1.getLength());
        Logger.log("pri2: " + HexUtils.toHexString(
                outPrivKey2.getBytes()) + outPrivKey2.getLength());

        // Uses the platform default charset; this ASCII text gives 12 bytes, so its ciphertext is
        // 97 + 12 = 109 bytes.
        byte[] srcData = "hello world!".getBytes();

        // 乙的密钥对
        DataBuffer zKeyPair_publickey = new DataBuffer(HexUtils.fromHexString(
                "04FD1C06D9024C87CAA1E89C5D6BEABD6A435F3FC167799AF37A415DE4486847E2684DC11756E408D7C7336FFC78F878CC1B0675C62D016232C7B7242A4E8AB398"));
        DataBuffer zKeyPair_privatekey = new DataBuffer(HexUtils.fromHexString(
                "6030DB69C52C4AADD0CD19985A7C9CF0ABA1FA1F80E028B3A28DCB81BD5B475C"));
        // 甲的公钥
        DataBuffer xPublic = new DataBuffer(HexUtils.fromHexString(
                "93A5AB23939B6A3757DEF818B3EFAB40495A5FD2063674BD06C4D17968FD1076"));

        new SM2KeyExchange();
        DataBuffer zEphKeyPair_publicKey = new DataBuffer();
        DataBuffer zEphKeyPair_privateKey = new DataBuffer();
        // Keep both halves of this ephemeral pair. The public half goes to exchangeKey and the
        // private half to verifyExchange.
        int ret_rs = sM2Context.exchange.generateKeyPair(zEphKeyPair_publicKey,
                                                   zEphKeyPair_privateKey);
        Logger.log("sM2Sign.SignData_PartOne: " + ret_rs);
        Logger.log(
                "Q1: " + HexUtils.toHexString(zEphKeyPair_publicKey.getBytes()));
        Logger.log(
                "K1: " + HexUtils.toHexString(zEphKeyPair_privateKey.getBytes()));


        // 乙方计算写过程密钥
        DataBuffer zeroBuff = new DataBuffer(
                HexUtils.fromHexString("3690655E33D5EA3D9A4AE1A1ADD766FDEA045CDEAA43A9206FB8C430CEFE0D94"));
        // Empty buffers that exchangeKey fills.
        DataBuffer outR = new DataBuffer();
        DataBuffer outS2 = new DataBuffer();
        DataBuffer outS3 = new DataBuffer();
        // This call fills outR, outS2 and outS3, and verifyExchange reads them next, so it must
        // run first.
        ret_rs = sM2Context.exchange.exchangeKey(
                            zeroBuff,
                            zEphKeyPair_publicKey,
                            xPublic,
                             outR,
                             outS2,
                             outS3);

        Logger.log("sM2Sign.SignData_PartTwo_1: " + ret_rs);
        Logger.log("R: " + HexUtils.toHexString(outR.getBytes()));
        Logger.log("S2: " + HexUtils.toHexString(outS2.getBytes()));
        Logger.log("S3: " + HexUtils.toHexString(outS3.getBytes()));

        //乙方使用自己长期私钥生成签名R数据
        DataBuffer outSignData = new DataBuffer();
        // Combines the ephemeral private key and the fixed long-term private key with R, S2 and S3
        // to produce outSignData.
        ret_rs = sM2Context.exchange.verifyExchange(
                zEphKeyPair_privateKey,
                zKeyPair_privatekey,
                outR,
                outS2,
                outS3,
                outSignData
        );

        Logger.log("sM2Sign.SignData_PartOne_2: " + ret_rs);
        Logger.log("outSignData: " + HexUtils.toHexString(outSignData.getBytes()));

        // 甲方使用乙方的公钥 对签名数据进行验证
        ret_rs = sM2Context.exchange.computeSignature(
                zeroBuff,
                zKeyPair_publickey,
                outSignData
        );

        // Logs the return code of computeSignature, which checked outSignData against the fixed
        // public key and zeroBuff.
        Logger.log("verifySignData: " + ret_rs);

        // 加密
        Logger.log("加密: ");
        // Returns the hex string of C1, C2 and C3, and the next call decodes that string back into
        // ciphertext bytes.
        String s = sm2Cipher.encryptToHex(
                HexUtils.fromHexString("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"),
                srcData);

        Logger.log(s);
        // 解密
        Logger.log("解密: ");
        // The key is read as unsigned, so its leading 00 byte has no effect on the scalar.
        byte[] decryptToBytes = sm2Cipher.decryptToBytes(
                HexUtils.fromHexString("00EDE989052C060655C54F620E50732AFF69581328FDDBE1BF4CA2B2E57F248D51"), HexUtils.fromHexString(s));
        // decryptToBytes returns null when the check value does not match, and new String then
        // throws NullPointerException.
        Logger.log(new String(decryptToBytes));




        // Kmc
        new DataBuffer(HexUtils.fromHexString("00EDE989052C060655C54F620E50732AFF69581328FDDBE1BF4CA2B2E57F248D51"));
        new DataBuffer(HexUtils.fromHexString("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"));
        // Fresh buffers for the key halves that generateEccKeyPair writes.
        outPrivKey1 = new DataBuffer();
        outPrivKey2 = new DataBuffer();

        CryptoEngine engine = new CryptoEngine();
        DataBuffer paramA = new DataBuffer(HexUtils.fromHexString("00F0125909EE06E8F04AB56299523303D5A8D270BAAF7A747464137244A979D4C7"));

        DataBuffer paramB = new DataBuffer(HexUtils.fromHexString("00F0125909EE06E8F04AB56299523303D5A8D270BAAF7A747464137244A979D4C7"));
        DataBuffer paramN = new DataBuffer(HexUtils.fromHexString("00EDE989052C060655C54F620E50732AFF69581328FDDBE1BF4CA2B2E57F248D51"));

        new DataBuffer(HexUtils.fromHexString("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"));

        // Writes the two private halves into outPrivKey1 and outPrivKey2; both feed the split-key
        // decryption below.
        ret_rs = engine.generateEccKeyPair(
                0L,
                0x00020100,
                256,
                paramA,
                paramB,
                paramN,
                outPrivKey1,
                outPrivKey2
        );
        Logger.log("prikey1: " + HexUtils.toHexString(outPrivKey1.getBytes()));
        Logger.log("prikey2: " + HexUtils.toHexString(outPrivKey2.getBytes()));

        Logger.log("sM2Sign.ecc_key_pair_generator: " + ret_rs);

        DataBuffer dstText = new DataBuffer();
        DataBuffer srcCipher = new DataBuffer(HexUtils.fromHexString("0432662D918108665EA5F08AA8CB0C7A49F25091B9065497A0CA9BDB56A68219FB7C9B1AE0F5696CF5A0EED8A48D06366901B235295B6F7935F11097A144F25A621E1917617FC4974A45D02E53C413AAC38B52B3C29D34FB43BF699282D49D09A58D62F751784787C370F5F6A2"));
        // One-call path: both halves are combined inside encrypt, and the plaintext lands in
        // dstText.
        ret_rs = sm2Cipher.encrypt(outPrivKey1, outPrivKey2, srcCipher, dstText);
        Logger.log("sM2Sign.ECC_decrypt_ph_byKMC: " + ret_rs);
        Logger.log("解密: ");
        Logger.log(HexUtils.toHexString(dstText.getBytes()));
        Logger.log(dstText.getString());



        outPubKey1 = new DataBuffer();
        // outPubKey1 is reused to receive [d2]C1 from the second half.
        ret_rs = sm2Cipher.decrypt(outPrivKey2, srcCipher, outPubKey1);

        Logger.log("sM2Sign.ECC_decrypt_ph_byKMC_PartTwo: " + ret_rs);
        // Combines the first half with the point from the step before.
        ret_rs = sm2Cipher.decryptWithPoint(outPrivKey1, srcCipher, outPubKey1, new DataBuffer());
        Logger.log("sM2Sign.ECC_decrypt_ph_byKMC_PartOne: " + ret_rs);
        Logger.log("解密: ");
        Logger.log(HexUtils.toHexString(dstText.getBytes()));
        Logger.log(dstText.getString());

    }
}
