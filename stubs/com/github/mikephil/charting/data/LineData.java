// Stand-in for MPAndroidChart (github PhilJay, not served; the app also carries it renamed as view.chars).
// It is not the renderer: it keeps what the app gives it and asks the app's formatters for the
// texts, and draws nothing but those texts.
package com.github.mikephil.charting.data;

import java.util.Arrays;

/** The series of a line chart (3.0: no x labels; the x axis formatter names the positions). */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(null, Arrays.asList(dataSets));
    }
}
