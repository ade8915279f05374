package com.renmetra.yzf.util;

import android.widget.ImageView;

/**
 * Turns an expand arrow: down when its section opens, back when it closes.
 */
public class AnimUtil {

    private static final long DURATION = 200;

    public static void animateExpand(ImageView arrow) {
        arrow.animate().rotation(180f).setDuration(DURATION).start();
    }

    public static void animateCollapse(ImageView arrow) {
        arrow.animate().rotation(0f).setDuration(DURATION).start();
    }
}
