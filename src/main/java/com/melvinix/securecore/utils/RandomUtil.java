package com.melvinix.securecore.utils;

import java.security.SecureRandom;

public class RandomUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length random hex digits; 32 of them make an SM4 key.
     */
    public static String randomString(int length) {
        byte[] bytes = new byte[(length + 1) / 2];
        RANDOM.nextBytes(bytes);
        return HexUtils.toHexString(bytes).substring(0, length);
    }
}
