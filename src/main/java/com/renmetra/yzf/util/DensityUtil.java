/*
 * Converts between scale-independent pixels and pixels using the display's scaledDensity, first
 * snapped to one of a few fixed steps.
 */
package com.renmetra.yzf.util;

import android.content.Context;

public class DensityUtil {
    public static int spToPx(Context context, float spValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 15sp at a
        // scale of 1.3, snapped to 1.5, gives 22.5 + 0.5 = 23.
        final float scaledDensity = getScaledDensity(context);
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        final float scaledDensity = getScaledDensity(context);
        // Negative inputs truncate toward zero after the 0.5 is added, so they don't round the
        // same way as positive ones.
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public static int pxToSpRounded(Context context, float pxValue) {
        final float scaledDensity = getScaledDensity(context);
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public static int spToPxRounded(Context context, float spValue) {
        final float scaledDensity = getScaledDensity(context);
        return (int) (spValue * scaledDensity + 0.5f);
    }

    private static float getScaledDensity(Context context) {
        return clampScale(context.getResources().getDisplayMetrics().scaledDensity);
    }

    // Rounds the scale up to the next of 1, 1.5, 2 or 3; larger values are kept as they are.
    private static float clampScale(float scaledDensity) {
        if (scaledDensity <= 1.0f) {
            scaledDensity = 1.0f;
        } else if (scaledDensity <= 1.5) {
            scaledDensity = 1.5f;
        } else if (scaledDensity <= 2.0f) {
            scaledDensity = 2.0f;
        } else if (scaledDensity <= 3.0f) {
            scaledDensity = 3.0f;
        }
        return scaledDensity;
    }

}
