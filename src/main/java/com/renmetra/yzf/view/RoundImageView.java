package com.renmetra.yzf.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar view of the member, contact and profile screens: the same circle-clipped ImageView
 * as {@link CircleImageView}, kept under the name their layouts and code use.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
