// Stand-in for MPAndroidChart (github PhilJay, not served; the app also carries it renamed as view.chars).
// It is not the renderer: it keeps what the app gives it and asks the app's formatters for the
// texts, and draws nothing but those texts.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor;
    protected float yOffset;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
