/*
 * Builds the boss report screen: two report pages in a ViewPager with tabs, plus a line showing
 * how many charge departments there are. The activity owns the shared period state: period for the
 * month page, year and quarter for the quarter page. That state is set to the current date here
 * and changed only through choosePeriod, which then reruns the page's setupView. Switching tabs
 * tells each unselected page that it is hidden, and the department count arrives later through
 * onChargeDeptNumLoaded.
 */
package com.renmetra.yzf.activity.report.boss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.boss.month.MonthReportFragments;
import com.renmetra.yzf.activity.report.boss.quarter.QuarterReportFragment;
import com.renmetra.yzf.activity.report.boss.request.ChargeDeptLoader;
import com.renmetra.yzf.adapter.ReportFragmentAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.dialog.QuarterChooseDialog;
import com.renmetra.yzf.util.dialog.TimeChooseDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 老板报表: the month report and the quarter report as tabs, for the period this screen holds
 * (this month, this quarter at the start), and the count of charge departments.
 */
public class BossReportActivity extends SuperActivity {

    /** The month report's period, "yyyy-MM". */
    public String period;
    /**
     * The quarter page's period; quarter runs from 1 to 4.
     */
    public int year;
    public int quarter;

    private ArrayList<BaseReportFragment> fragments;
    private TextView chargeDeptTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_report);
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.boss_report_str);
        chargeDeptTv = (TextView) findViewById(R.id.chargeDeptTv);

        Calendar now = Calendar.getInstance();
        period = DateUtil.yearMonth.format(new Date());
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so dividing by 3 groups the months into quarters: August
        // is 7, and 7 / 3 + 1 = 3.
        quarter = now.get(Calendar.MONTH) / 3 + 1;

        fragments = new ArrayList<>();
        // The list order is the tab order, so index 0 is the month page and 1 the quarter page;
        // onPageSelected relies on that.
        fragments.add(new MonthReportFragments());
        fragments.add(new QuarterReportFragment());
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager.setAdapter(new ReportFragmentAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page except the chosen one is told it is hidden, so selecting tab 1 calls
                // onPageHidden on page 0 only.
                for (int i = 0; i < fragments.size(); i++) {
                    if (i != position) {
                        fragments.get(i).onPageHidden();
                    }
                }
            }
        });

        HttpManager.getInstance().repost(this, new ChargeDeptLoader(this));
    }

    /**
     * The month page picks a month, the quarter page a quarter; the page then loads again.
     */
    public void choosePeriod(final BaseReportFragment page) {
        // Each dialog is given the values held now. Its callback stores the choice in the shared
        // fields before calling setupView, so the page reloads with the new period.
        if (page instanceof QuarterReportFragment) {
            new QuarterChooseDialog(this, year, quarter).setCallback(new QuarterChooseDialog.QuarterCallback() {
                @Override
                public void onQuarterChosen(int chosenYear, int chosenQuarter) {
                    year = chosenYear;
                    quarter = chosenQuarter;
                    page.setupView();
                }
            });
        } else {
            new TimeChooseDialog(this, period).setCallback(new TimeChooseDialog.TimeCallback() {
                @Override
                public void regestTime(String yearMonth, String label) {
                    period = yearMonth;
                    page.setupView();
                }
            });
        }
    }

    /**
     * The number from ChargeDeptLoader; null (no answer) hides the line.
     */
    public void onChargeDeptNumLoaded(String chargeDeptNum) {
        // isEmpty is true for an empty string as well as for null, so both hide the line.
        if (TextUtils.isEmpty(chargeDeptNum)) {
            chargeDeptTv.setVisibility(View.GONE);
        } else {
            chargeDeptTv.setText(getString(R.string.boss_chargedept_num_str, chargeDeptNum));
            chargeDeptTv.setVisibility(View.VISIBLE);
        }
    }
}
