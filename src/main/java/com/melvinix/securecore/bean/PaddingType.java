/*
 * Lists two padding modes with their int codes, and pads data to 16-byte blocks in PKCS#5 style
 * and strips that padding.
 */
package com.melvinix.securecore.bean;

import android.support.annotation.NonNull;

import java.util.Arrays;

public enum PaddingType {
    NoPadding(0),
    PKCS5Padding(1);
    private int mType = 0;

    public final int value() {
        return mType;
    }

    PaddingType(int v) {
        this.mType = v;
    }

    @Override
    public final String toString() {
        return "" + mType;
    }

    /**
     * Any id other than 1, including negatives, falls through default to NoPadding.
     */
    public static PaddingType get(int id) {
        switch (id) {
            default:
            case 0:
                return NoPadding;
            case 1:
                return PKCS5Padding;
        }
    }

    public static byte[] PKCS5Pad(@NonNull byte[] data) {
        if (data == null)
            return null;

        // Always 1..16, so aligned input gains a full block: 5 bytes get 11 bytes of value 11, and
        // 16 bytes get 16 bytes of value 16.
        int ZeroCnt = 16 - data.length % 16;
        byte[] u = new byte[data.length + ZeroCnt];
        if (data.length > 0)
            System.arraycopy(data, 0, u, 0, data.length);

        Arrays.fill(u, data.length, u.length, (byte) (u.length - data.length));
        return u;
    }

    public static byte[] PKCS5Unpad(@NonNull byte[] padded) {
        byte[] unpadData = null;

        if (padded == null || padded.length == 0 || 0 != padded.length % 16) {
            return null;
        } else {
            // Reads the pad count from the last byte as 0..255; a 16-byte block ending 0x0B keeps
            // its first 5 bytes, and a count of 0 or over 16 gives null.
            int padCnt = padded[padded.length - 1] & 0xFF;
            if (0 != padCnt && padCnt <= 16) {
                unpadData = Arrays.copyOfRange(padded, 0, padded.length - padCnt);
            }
        }

        return unpadData;
    }
}
