// Stand-in for MPAndroidChart (github PhilJay, not served; the app also carries it renamed as view.chars).
// It is not the renderer: it keeps what the app gives it and asks the app's formatters for the
// texts, and draws nothing but those texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /**
     * The x axis labels: asked of the axis formatter for each x position of the longest series
     * (3.0), or the data's x values when the axis has no formatter (2.x).
     */
    public List<String> getXLabelTexts() {
        List<String> texts = new ArrayList<>();
        if (getData() == null) {
            return texts;
        }
        if (xAxis.getValueFormatter() == null) {
            texts.addAll(getData().getXVals());
            return texts;
        }
        int count = 0;
        for (DataSet<? extends Entry> set : getData().getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        for (int i = 0; i < count; i++) {
            texts.add(xAxis.getValueFormatter().getFormattedValue(i, xAxis));
        }
        return texts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = 0;
        for (String text : getXLabelTexts()) {
            canvas.drawText(text, x, getHeight() - labelPaint.getTextSize() / 2, labelPaint);
            x += labelPaint.measureText(text) + labelPaint.getTextSize();
        }
    }
}
