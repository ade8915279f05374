/*
 * Holds an EC point as separate x and y byte arrays and splits a raw encoded key into them.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;

import com.melvinix.securecore.utils.HexUtils;

import java.util.Arrays;

public class EccPublicKey {
    byte[] x;
    byte[] y;

    public void setX(byte[] x) {
        this.x = x;
    }

    public void setY(byte[] y) {
        this.y = y;
    }

    public byte[] getX() {
        return x;
    }

    public byte[] getY() {
        return y;
    }

    public final boolean parseBytes(byte data[]) {
        if (data == null)
            return false;

        // a 65-byte key must start with the uncompressed point marker 0x04
        if (data.length == 65 && data[0] != 0x04)
            return false;

        // An odd length skips the first byte. For 65 bytes: offset 1, end 33, x is bytes 1..32 and
        // y is bytes 33..64; for 64 bytes x is 0..31 and y is 32..63. An empty array gives empty x
        // and y and still returns true.
        int offset = data.length % 2;
        int end = offset + data.length / 2;

        x = Arrays.copyOfRange(data, offset, end);
        y = Arrays.copyOfRange(data, end, data.length);
        return true;
    }

    @Override
    public String toString() {
        return HexUtils.toHexString(x) + HexUtils.toHexString(y);
    }

    public static boolean isValid(EccPublicKey key) {
        return false;
    }

    public void readFromParcel(Parcel parcel) {

    }

    public void writeToParcel(Parcel parcel, int i) {
    }
}
