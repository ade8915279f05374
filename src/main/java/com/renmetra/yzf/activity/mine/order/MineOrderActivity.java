/*
 * Pages three order-list fragments in a ViewPager with a TabLayout whose tab titles come from each
 * fragment's getTitle().
 */
package com.renmetra.yzf.activity.mine.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.fragment.AllOrderFragment;
import com.renmetra.yzf.activity.mine.order.fragment.CompletedFragment;
import com.renmetra.yzf.activity.mine.order.fragment.MoneyBackFragment;
import com.renmetra.yzf.base.AbsBaseActivity;

/**
 * My orders: tabs 全部 / 已完成 / 退款, one order list each.
 */
public class MineOrderActivity extends AbsBaseActivity {

    TabLayout mTabLayout;
    ViewPager mVpMineOrder;

    /**
     * Created with the activity; an array index is the page position used by getItem() and
     * getPageTitle().
     */
    private final BaseOrderFragment[] fragments = {new AllOrderFragment(), new CompletedFragment(), new MoneyBackFragment()};

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initView() {
        // A limit of 3 covers at least the two neighbours of each of the three pages, so once
        // built, every page stays alive while the user swipes.
        mVpMineOrder.setOffscreenPageLimit(fragments.length);
        mVpMineOrder.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments[position].getTitle();
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mVpMineOrder);
    }
}
