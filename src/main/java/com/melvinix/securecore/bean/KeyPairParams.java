/*
 * Wraps one byte array, stored and returned as the same reference, and renders it through
 * HexUtils.toHexString in toString.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;

import com.melvinix.securecore.utils.HexUtils;

public class KeyPairParams {
    byte[] data;

    public  void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "" + HexUtils.toHexString(data);
    }

    public void writeToParcel(Parcel out, int flags) {

    }
}
