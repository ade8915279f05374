package com.renmetra.yzf.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text at a time, scrolling up to the next entry every few seconds (the 征期 marquee of
 * the business home). A tap on the line reports the entry it shows.
 */
public class MarqueeView extends ViewFlipper {

    /** A tap on an entry: its index in the data and the line that shows it. */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final int INTERVAL = 3000;

    private final List<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * Shows the entries in turn; with more than one, they scroll on their own.
     */
    public void setData(List<String> entries) {
        stopFlipping();
        removeAllViews();
        data.clear();
        if (entries != null) {
            data.addAll(entries);
        }
        for (int i = 0; i < data.size(); i++) {
            addView(createLine(i));
        }
        if (data.size() > 1) {
            startFlipping();
        }
    }

    public List<String> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private TextView createLine(final int position) {
        final TextView line = new TextView(getContext());
        line.setText(data.get(position));
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        line.setTextColor(0xFF333333);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, line);
                }
            }
        });
        return line;
    }
}
