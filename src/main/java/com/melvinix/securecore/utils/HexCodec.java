package com.melvinix.securecore.utils;

/**
 * Little-endian byte forms of int and long values (Sm3Digest reverses them to big-endian).
 */
public class HexCodec {

    public static byte[] intToBytes(int value) {
        byte[] out = new byte[4];
        for (int i = 0; i < 4; i++)
            out[i] = (byte) (value >>> (8 * i));
        return out;
    }

    public static byte[] longToBytes(long value) {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++)
            out[i] = (byte) (value >>> (8 * i));
        return out;
    }

    /**
     * Reads the first four bytes, lowest first.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < 4; i++)
            value |= (bytes[i] & 0xFF) << (8 * i);
        return value;
    }
}
