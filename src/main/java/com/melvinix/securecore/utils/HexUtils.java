package com.melvinix.securecore.utils;

/**
 * Hex text of byte arrays: upper-case digits, two per byte, no separators.
 */
public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * A null array gives the empty string.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null)
            return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Reads upper- or lower-case digits. A null string gives null; an odd length or a character
     * that is no hex digit throws IllegalArgumentException.
     */
    public static byte[] fromHexString(String hex) {
        if (hex == null)
            return null;
        if (hex.length() % 2 != 0)
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0)
                throw new IllegalArgumentException("not a hex digit at " + 2 * i);
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
