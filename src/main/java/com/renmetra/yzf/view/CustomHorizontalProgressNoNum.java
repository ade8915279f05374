package com.renmetra.yzf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar without a number on it (the quarter report's profit bars).
 */
public class CustomHorizontalProgressNoNum extends ProgressBar {

    public CustomHorizontalProgressNoNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgressNoNum(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public CustomHorizontalProgressNoNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
