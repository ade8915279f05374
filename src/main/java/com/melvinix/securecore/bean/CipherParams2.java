/*
 * Keeps four byte arrays that callers set and read one by one; no method here checks their lengths
 * or ties them together, and each array is stored and returned as the same reference.
 */
package com.melvinix.securecore.bean;

public class CipherParams2 {
    byte[] first;
    byte[] second;
    byte[] third;
    byte[] fourth;

    // Sizes a buffer but never fills it; always returns null.
    public byte[] combine(){
        byte[] combin = new byte[first.length + first.length + third.length + fourth.length];

        return  null;
    }
    public void setThird(byte[] third) {
        this.third = third;
    }

    public byte[] getFirst() {
        return first;
    }

    public void setFirst(byte[] first) {
        this.first = first;
    }

    public byte[] getSecond() {
        return second;
    }

    public void setSecond(byte[] second) {
        this.second = second;
    }

    public byte[] getThird() {
        return third;
    }

    /**
     * Writes the same field as setThird.
     */
    public void setThirdAlt(byte[] third) {
        this.third = third;
    }

    public byte[] getFourth() {
        return fourth;
    }

    public void setFourth(byte[] fourth) {
        this.fourth = fourth;
    }


}
