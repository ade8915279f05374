// Stand-in for MPAndroidChart (github PhilJay, not served; the app also carries it renamed as view.chars).
// It is not the renderer: it keeps what the app gives it and asks the app's formatters for the
// texts, and draws nothing but those texts.
package com.github.mikephil.charting.components;

/**
 * j(boolean) and a(String) are members of the renamed copy the app carries (view.chars) with no
 * stock counterpart; their meaning is not known, so the stand-in only keeps what they are given.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean flagJ;
    private String textA;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void j(boolean flag) {
        this.flagJ = flag;
    }

    public void a(String text) {
        this.textA = text;
    }
}
