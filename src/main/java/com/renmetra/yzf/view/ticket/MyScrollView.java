/*
 * Behaves exactly as the platform ScrollView: its three constructors pass their arguments
 * unchanged to the matching superclass constructors, and nothing is overridden.
 */
package com.renmetra.yzf.view.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the ticket detail form.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
