/*
 * Scrolls a column of fixed-height rows so that the selected row sits in the middle of a window
 * with offset rows above and below it. build lays out blank rows, item rows and blank rows again;
 * select colours the chosen row, scrolls it to the centre and may call the listener. Every scroll
 * change restarts a 100 ms timer, and when the timer fires, settle picks the row nearest the
 * scroll position and calls select. onMeasure fixes the height at 2 × offset + 1 rows.
 */
package com.renmetra.yzf.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：一列文字，选中项居中，上下各留 offset 行。停止滚动时对齐到最近的一项，点一项即选中它；
 * 选中项变化时通知 OnWheelViewListener。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * Number of blank rows above and below the items; it also sets how many rows show around the
     * selection.
     */
    private int offset = 1;
    /**
     * Index into items, not into the container's children; child i + offset shows item i.
     */
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        if (!items.isEmpty()) {
            // Rebuilding moves the selection back to the first item.
            build();
        }
    }

    public void setItems(List<String> list) {
        items.clear();
        // Always rebuilds and selects the first item without telling the listener.
        items.addAll(list);
        build();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        // Null when there are no items; selectedIndex is then 0.
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    private int itemHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
    }

    /**
     * offset blank rows before and after the items let the first and last be centred.
     */
    private void build() {
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(row(""));
        }
        for (int i = 0; i < items.size(); i++) {
            TextView row = row(items.get(i));
            final int index = i;
            row.setOnClickListener(v -> select(index, true));
            container.addView(row);
        }
        for (int i = 0; i < offset; i++) {
            container.addView(row(""));
        }
        // Example: offset 1 and 40 dp rows give 120 dp, three rows with the selected one in the
        // middle.
        setMinimumHeight(itemHeight() * (offset * 2 + 1));
        select(0, false);
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight()));
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    private void select(int index, boolean notify) {
        selectedIndex = index;
        for (int i = 0; i < items.size(); i++) {
            ((TextView) container.getChildAt(i + offset)).setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        // Scrolling index rows down centres item index, because the offset blank rows above
        // already centre item 0 at scroll y 0.
        smoothScrollTo(0, index * itemHeight());
        if (notify && listener != null) {
            listener.onSelected(index, items.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the parent's height spec, e.g. offset 2 always gives 5 rows.
        int height = itemHeight() * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(settle);
        // Restarting the 100 ms delay on each scroll step means settle only runs once scrolling
        // has been still that long.
        postDelayed(settle, 100);
    }

    /**
     * Once scrolling stops, the nearest item is selected.
     */
    private final Runnable settle = () -> {
        if (items.isEmpty()) {
            return;
        }
        // Example: 80 px rows and scroll y 130 give 1.625, which rounds to item 2; the result is
        // then clamped to the item range.
        int index = Math.round(getScrollY() / (float) itemHeight());
        index = Math.max(0, Math.min(items.size() - 1, index));
        // Snaps only when off a row or on a new item; the listener hears only a change of item, so
        // a snap back to the same item is silent.
        if (index != selectedIndex || getScrollY() != index * itemHeight()) {
            select(index, index != selectedIndex);
        }
    };
}
