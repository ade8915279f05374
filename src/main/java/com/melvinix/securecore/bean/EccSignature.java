/*
 * Holds a signature's r and s parts as byte arrays, set from bytes or hex strings, and joins them
 * into one DataBuffer.
 */
package com.melvinix.securecore.bean;

import com.melvinix.securecore.utils.HexUtils;

public class EccSignature {
    byte[] r;
    byte[] s;

    /**
     * Lays out r and then s in one array and sets length to their total, so 32 + 32 gives 64; both
     * parts must be non-null.
     */
    public DataBuffer toDataBuffer() {
        DataBuffer sig = null;

        byte[] bl = new byte[s.length + r.length];
        sig = new DataBuffer();
        System.arraycopy(r, 0, bl, 0, r.length);
        System.arraycopy(s, 0, bl, r.length, s.length);
        sig.setBytes(bl);
        sig.setLength(bl.length);

        return sig;
    }

    public byte[] getR() {
        return r;
    }

    public void setR(byte[] r) {
        this.r = r;
    }

    public byte[] getS() {
        return s;
    }

    public void setS(byte[] s) {
        this.s = s;
    }

    public void setR(String r) {
        this.r = HexUtils.fromHexString(r);
    }

    public void setS(String s) {
        this.s = HexUtils.fromHexString(s);
    }

    // The first 64 hex characters are R, the rest is S.
    public void setRS(String rs) {
        // Needs at least 64 characters or substring throws StringIndexOutOfBoundsException; a
        // 128-character string splits 64/64.
        String rv = rs.substring(0, 64);
        String sv = rs.substring(64, rs.length());
        setR(rv);
        setS(sv);
    }

    @Override
    public String toString() {
        return "R:" + HexUtils.toHexString(r) + "," + "S:" + HexUtils.toHexString(s);
    }
}
