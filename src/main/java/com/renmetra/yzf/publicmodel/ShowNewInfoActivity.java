/*
 * Full-screen welcome guide of four image pages in a ViewPager, with one row of dots marking the
 * current page. Turning pages moves the red dot. On the last page the dots are hidden and the next
 * button appears. The button leaves the guide: to a main screen chosen by the stored role if
 * logged in, otherwise to account login. It then finishes the activity.
 */
package com.renmetra.yzf.publicmodel;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面
 */
public class ShowNewInfoActivity extends SuperActivity {
    /**
     * Holds 10 dp in pixels; each dot is this wide and high, and the gap between dots is the same
     * size.
     */
    private int pointSize;
    private LinearLayout pointLayout;
    private TextView nextButton;
    /**
     * Filled once in onCreate and never changed, so the adapter's page count stays at four.
     */
    private List<View> pageViews = new ArrayList<View>();

    /**
     * Its length sets both the number of dots and the number of pages, so adding an image adds a
     * dot and a page together.
     */
    private final int[] guideImages = {R.drawable.welcom01, R.drawable.welcom02, R.drawable.welcom03, R.drawable.welcom04};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_new_info);

        ViewPager viewPager = (ViewPager) findViewById(R.id.newinfoViewPager);
        pointLayout = (LinearLayout) findViewById(R.id.ll_guide_point);
        pointSize = ResourceUtil.dp2px(10.0F);
        nextButton = (TextView) findViewById(R.id.tonextBtn);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Role "business" opens the business screen; "personal", an empty role or any
                // other value opens the personal screen.
                if (PrefsUtil.isLogin()) {
                    if (PrefsUtil.getLoginString("currclientrole", "").equals("personal")) {
                        openActivity(PersonalMainActivity.class);
                    } else if (PrefsUtil.getLoginString("currclientrole", "").equals("business")) {
                        openActivity(BusinessMainActivity.class);
                    } else {
                        openActivity(PersonalMainActivity.class);
                    }
                    // Finishing on both paths keeps Back from returning to the guide.
                    finish();
                } else {
                    openActivity(LoginWithAccountActivity.class);
                    finish();
                }
                // The click is reported to analytics after navigation has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Dots must be added before any page is selected, since selectGuidePoint fetches them by
        // child index.
        for (int i = 0, length = guideImages.length; i < length; i++) {
            addGuidePoint(i);
        }
        for (int i = 0, length = guideImages.length; i < length; i++) {
            // Inflated with no parent; the adapter attaches each view to the pager only when that
            // page is created.
            View model_view = LayoutInflater.from(ShowNewInfoActivity.this)
                    .inflate(R.layout.vpager_item, null);
            ImageView item_img = (ImageView) model_view.findViewById(R.id.item_Image);
            item_img.setImageResource(guideImages[i]);
            pageViews.add(model_view);
        }
        // 填充ViewPager的数据适配器
        viewPager.setAdapter(new GuidePagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four pages only position 3 reaches this branch; positions 0 to 2 show the
                // dots and hide the button.
                if (position == pageViews.size() - 1) {
                    pointLayout.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    pointLayout.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                }
                // The pager gives positions from 0 to size - 1, so the modulo leaves the value
                // unchanged; for example 2 % 4 is 2.
                selectGuidePoint(position % pageViews.size());
            }
        });
    }

    /**
     * Serves the pre-built views instead of creating pages. The view itself is the page key:
     * instantiateItem adds it and returns it, isViewFromObject compares by identity, and
     * destroyItem removes it again.
     */
    private final class GuidePagerAdapter extends PagerAdapter {
        private List<View> views = null;

        private GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));

        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1), 0);

            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returning null means the adapter saves no state of its own.
         */
        @Override
        public Parcelable saveState() {

            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    /**
     * Only the first dot starts red, matching page 0 being shown first; with 10 dp dots, dots 1 to
     * 3 each get a 10 dp left margin.
     */
    private void addGuidePoint(int position) {
        ImageView pointView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
        if (position > 0) {
            params.leftMargin = pointSize;
        }
        pointView.setLayoutParams(params);
        if (position == 0) {
            pointView.setBackgroundResource(R.drawable.guide_point_red);
        } else {
            pointView.setBackgroundResource(R.drawable.guide_point_gray);
        }
        pointLayout.addView(pointView);
    }

    /**
     * Assumes pointLayout's children are exactly the dots added by addGuidePoint, in order.
     * Otherwise getChildAt would colour the wrong views or return null.
     */
    private void selectGuidePoint(int position) {
        for (int i = 0; i < guideImages.length; i++) {
            if (i == position) {
                pointLayout.getChildAt(i).setBackgroundResource(
                        R.drawable.guide_point_red);
            } else {
                pointLayout.getChildAt(i).setBackgroundResource(R.drawable.guide_point_gray);
            }
        }
    }
}
