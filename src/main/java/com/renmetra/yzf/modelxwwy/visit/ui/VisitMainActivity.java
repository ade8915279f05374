/*
 * Hosts the four visit task lists in a pager with a tab strip, plus a search button and an add
 * button. getItem builds each tab's fragment by position, and TITLES gives the label at the same
 * index. Search tells VisitSearchActivity only whether the today tab is in front, so the other
 * three tabs all search the same way. Add opens a new visit form whatever tab is shown.
 */
package com.renmetra.yzf.modelxwwy.visit.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.AllVisitListFragment;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.FinishedListFragment;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.NoFinishListFragment;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.TodayNoFinishListFragment;

/**
 * 客户拜访: the visit tasks under four tabs (today's, unfinished, finished, all), with search
 * (VisitSearchActivity, today's tab searching today's tasks) and adding a visit (AddVisitActivity).
 */
public class VisitMainActivity extends AbsBaseActivity {

    /**
     * Its length sets the tab count, and getItem's cases must follow the same order.
     */
    private static final String[] TITLES = {"今日拜访", "未完成", "已完成", "全部"};
    /**
     * Must stay equal to the index of the today entry in TITLES and of the
     * TodayNoFinishListFragment case.
     */
    private static final int TAB_TODAY = 0;

    private ViewPager pager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_main;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTextView)).setText("客户拜访");
        pager = (ViewPager) findViewById(R.id.vp_visit_main);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new TodayNoFinishListFragment();
                    case 1:
                        return new NoFinishListFragment();
                    case 2:
                        return new FinishedListFragment();
                    // Position 3 lands here, and so would any position past the last case.
                    default:
                        return new AllVisitListFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tl_visit_main)).setupWithViewPager(pager);
        findViewById(R.id.iv_visit_main_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag goes under the literal key isToday, so the search screen must read that
                // exact name; on the finished tab, for example, the value is false.
                startActivity(new Intent(VisitMainActivity.this, VisitSearchActivity.class)
                        .putExtra("isToday", pager.getCurrentItem() == TAB_TODAY));
            }
        });
        findViewById(R.id.iv_visit_main_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-visit form, and nothing about the current tab is passed to it.
                AddVisitActivity.Companion.toNoFinishDetail(VisitMainActivity.this);
            }
        });
    }
}
