/*
 * Turns chart axis positions into label text by using each axis value, truncated to an int, as an
 * index into the given list.
 */
package com.renmetra.yzf.activity.report.finance_analysis.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class AxisLabelFormatter implements IAxisValueFormatter {

    private List<String> labels;

    public AxisLabelFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // The cast truncates, so a value of 2.7 reads labels.get(2).
        return labels.get((int) value);
    }

}
