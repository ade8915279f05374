/*
 * Sets up the finance analysis screen: three report fragments in a ViewPager, with tabs from
 * TabPagerAdapter. Selecting a tab calls that fragment's refreshData. The expense share fragment
 * also gets a listener that calls its own refreshData whenever it asks for a load.
 */
package com.renmetra.yzf.activity.report.finance_analysis;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseFragment;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.base.TabPagerAdapter;

import java.util.ArrayList;

/**
 * 财务分析: the tax-burden warning, the expense share and the profit line chart as tabs. A tab
 * loads again when it is selected; the expense share also asks to load while it has shown nothing
 * yet.
 */
public class FinanceAnalysisActivity extends SuperActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;

    private ArrayList<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_analysis);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);
        titleTextView.setText(R.string.finance_analysis_str);

        fragments = new ArrayList<>();
        fragments.add(new SFYJ_Fragment());
        // Final so that the anonymous listener below can refer to it.
        final ZCBZ_Fragment expenseShare = new ZCBZ_Fragment();
        expenseShare.setRefreshListener(new ZCBZ_Fragment.RefreshListener() {
            @Override
            public void onLoadRequired() {
                expenseShare.refreshData();
            }
        });
        fragments.add(expenseShare);
        fragments.add(new LRZZ_NewFragment());

        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewpager);
        // Added after setAdapter, so it does not fire for the page shown first; position indexes
        // fragments in the order they were added.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragments.get(position).refreshData();
            }
        });
    }
}
