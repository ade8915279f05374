/*
 * Converts dp to whole pixels by the display density, rounding to the nearest pixel.
 */
package com.renmetra.yzf.view.wheel;

import android.content.Context;

/**
 * dp 与像素的换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 3 dp at density 1.5 is 4.5; the added 0.5 makes 5.0, which truncates to 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
