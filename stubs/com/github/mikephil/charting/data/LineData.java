// Stand-in for MPAndroidChart (github PhilJay, not served; the app also carries it renamed as view.chars).
// It is not the renderer: it keeps what the app gives it and asks the app's formatters for the
// texts, and draws nothing but those texts.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The series of a line chart (3.0: no x labels, the axis formatter gives them). */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(null, Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(null, toSets(dataSets));
    }

    private static List<LineDataSet> toSets(List<ILineDataSet> dataSets) {
        List<LineDataSet> sets = new ArrayList<>();
        for (ILineDataSet set : dataSets) {
            sets.add((LineDataSet) set);
        }
        return sets;
    }
}
