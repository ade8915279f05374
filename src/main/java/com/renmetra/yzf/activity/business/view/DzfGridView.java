/*
 * Grid view whose height is measured to fit all of its rows, so it can sit inside a scrolling
 * parent.
 */
package com.renmetra.yzf.activity.business.view;

import android.content.Context;
import android.util.AttributeSet;

import com.huxq17.handygridview.HandyGridView;

public class DzfGridView extends HandyGridView
{
    public DzfGridView(Context context)
    {
        super(context);
    }

    public DzfGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A measure spec keeps its mode in the top two bits, so the size must fit in the remaining
        // 30; MAX_VALUE >> 2 is the largest such size, and AT_MOST lets the grid take the height
        // of all rows.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }
}
