/*
 * Builds a pager of feature images with one dot per image. onCreate inflates one page per drawable
 * and adds a matching dot, the adapter serves those prebuilt pages from pageViews, and the
 * page-change listener recolours the dots so only the shown page's dot is red. pageViews and
 * pointLayout are shared by the adapter and selectPoint, so both are filled before the adapter is
 * set.
 */
package com.renmetra.yzf.publicmodel.setting;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍: the feature pages of this version (the guide images ShowNewInfoActivity shows on the
 * first launch), paged with dots, under a title bar. Leaving it is the back key.
 */
public class FunctionNewShowActivity extends SuperActivity {

	/**
	 * The order here is the page order; adding a drawable adds both a page and a dot.
	 */
	private final int[] functionImages = {R.drawable.welcom01, R.drawable.welcom02, R.drawable.welcom03, R.drawable.welcom04};
	private final List<View> pageViews = new ArrayList<View>();
	private LinearLayout pointLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_new_show);
		ViewPager viewPager = (ViewPager) findViewById(R.id.functionViewPager);
		pointLayout = (LinearLayout) findViewById(R.id.functionPointLayout);
		// Each dot is a 10 dp square, and the same size is used as the gap between dots.
		int pointSize = ResourceUtil.dp2px(10.0F);
		for (int i = 0; i < functionImages.length; i++) {
			View page = LayoutInflater.from(this).inflate(R.layout.vpager_item, null);
			((ImageView) page.findViewById(R.id.item_Image)).setImageResource(functionImages[i]);
			pageViews.add(page);

			// Child i of pointLayout belongs to page i.
			ImageView pointView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
			// Only dots after the first get a left margin, so four dots span 4 squares plus 3
			// gaps, which is 70 dp.
			if (i > 0) {
				params.leftMargin = pointSize;
			}
			pointView.setLayoutParams(params);
			pointLayout.addView(pointView);
		}
		// Marks the first dot red up front, since ViewPager does not call onPageSelected for the
		// initial page.
		selectPoint(0);
		viewPager.setAdapter(new FunctionPagerAdapter());
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectPoint(position);
			}
		});
	}

	private void selectPoint(int position) {
		for (int i = 0; i < pointLayout.getChildCount(); i++) {
			pointLayout.getChildAt(i).setBackgroundResource(
					i == position ? R.drawable.guide_point_red : R.drawable.guide_point_gray);
		}
	}

	private final class FunctionPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are reused from pageViews instead of being inflated here; destroyItem removes
			// each one, so re-adding the same view later does not throw for already having a
			// parent.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
