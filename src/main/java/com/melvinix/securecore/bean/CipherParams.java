/*
 * Carries a padding choice, an int mode and a data array for one cipher call, all set and read
 * through plain accessors.
 */
package com.melvinix.securecore.bean;

public class CipherParams {
    /**
     * Null until setPadding runs, not NoPadding.
     */
    PaddingType padding;
    int mode;
    byte[] data;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public PaddingType getPadding() {
        return padding;
    }

    public void setPadding(PaddingType padding) {
        this.padding = padding;
    }
}
