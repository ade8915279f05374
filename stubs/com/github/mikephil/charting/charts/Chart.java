// Stand-in for MPAndroidChart (github PhilJay, not served; the app also carries it renamed as view.chars).
// It is not the renderer: it keeps what the app gives it and asks the app's formatters for the
// texts, and draws nothing but those texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view holding its data. It draws the texts of its values (asked of each series formatter)
 * one under the other, and nothing else.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private T data;
    private String description = "";
    private String noDataTextDescription = "";
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Highlight[] highlighted;
    private final Legend legend = new Legend();
    private final Description descriptionComponent = new Description();
    private final float[] extraOffsets = new float[4];
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** 3.0's description label. */
    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public Description getDescription() {
        return descriptionComponent;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Drops the data; the chart shows nothing until it is given new data. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
    }

    /** The stand-in does not animate; the chart is shown as it is. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    /** The texts the values are drawn with, one per value of each series that draws its values. */
    public List<String> getValueTexts() {
        List<String> texts = new ArrayList<>();
        if (data == null) {
            return texts;
        }
        for (int i = 0; i < data.getDataSets().size(); i++) {
            DataSet<? extends Entry> set = data.getDataSets().get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter();
            for (Entry entry : set.getYVals()) {
                texts.add(formatter == null ? String.valueOf(entry.getVal())
                        : formatter.getFormattedValue(entry.getVal(), entry, i, viewPortHandler));
            }
        }
        return texts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = textPaint.getTextSize();
        for (String text : getValueTexts()) {
            canvas.drawText(text, 0, y, textPaint);
            y += textPaint.getTextSize() * 1.5f;
        }
    }
}
