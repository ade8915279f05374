/*
 * Builds one tab per adapter page when setViewPager is called and keeps the bold tab in step with
 * the pager. Each tab is a vertical layout whose first child is the colour bar and whose second is
 * the title, and select depends on that order. Tapping a tab moves the pager, and the pager's
 * page-selected callback calls select, so both paths end in the same highlight. Colours must be
 * set before setViewPager, because they are read only while the tabs are built.
 */
package com.renmetra.yzf.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A scrolling row of tabs over a ViewPager, one per page titled by the adapter's page title, each
 * with a coloured bar on top in the colour given for its position (none where no colour is given).
 * A tap shows its page; the tab of the page shown is bold.
 */
public class TabTopLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    /**
     * Colour for each tab position; tabs past the end of the list get a transparent bar.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public TabTopLayout(Context context) {
        this(context, null);
    }

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTopColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public void setViewPager(final ViewPager pager) {
        // Old tabs are removed, so calling again for another adapter does not add tabs twice.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The bar is 3 dp high and the padding is five bars, e.g. at density 2 a 6 px bar, 30 px
        // horizontal and 15 px vertical title padding.
        int bar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int padding = bar * 5;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            View top = new View(getContext());
            top.setBackgroundColor(i < colors.size() ? colors.get(i) : Color.TRANSPARENT);
            tab.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bar));
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, padding / 2, padding, padding / 2);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab);
        }
        // Unhooks the listener from an earlier pager so that pager no longer changes these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        pager.addOnPageChangeListener(pageListener);
        // Highlights the current page now, since onPageSelected only fires on later changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Child index 1 is the title below the bar at index 0.
            TextView title = (TextView) ((LinearLayout) tabs.getChildAt(i)).getChildAt(1);
            title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
