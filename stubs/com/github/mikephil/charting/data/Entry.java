// Stand-in for MPAndroidChart (github PhilJay, not served; the app also carries it renamed as view.chars).
// It is not the renderer: it keeps what the app gives it and asks the app's formatters for the
// texts, and draws nothing but those texts.
package com.github.mikephil.charting.data;

/** A value at an x index (2.x), or at x with the value y (3.0). */
public class Entry {

    private final float val;
    private final float x;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.x = xIndex;
    }

    public Entry(float x, float y) {
        this.x = x;
        this.val = y;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return (int) x;
    }

    public float getX() {
        return x;
    }
}
