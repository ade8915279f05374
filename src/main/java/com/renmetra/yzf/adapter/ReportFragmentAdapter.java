/*
 * Pages a fixed list of BaseReportFragment instances in a ViewPager and takes each tab title from
 * the fragment's getTitle. FragmentPagerAdapter keeps created fragments in the FragmentManager, so
 * getItem supplies an instance only when none exists yet for that position.
 */
package com.renmetra.yzf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renmetra.yzf.activity.report.boss.BaseReportFragment;

import java.util.ArrayList;

public class ReportFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseReportFragment> fragments;

    public ReportFragmentAdapter(FragmentManager fm, ArrayList<BaseReportFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.fragments.get(position).getTitle();
    }
}
