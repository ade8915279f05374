/*
 * Hosts the detail-ledger screen: five fragments in a ViewPager tied to a TabLayout, plus the
 * year-month range they share. When a range is picked, a fragment posts a MessageEvent through
 * EventBus; onShowMessageEvent stores it, and getMessageEvent returns it to each fragment's
 * refreshData. Selecting a page refreshes that page's fragment. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.renmetra.yzf.activity.report.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseFragment;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.base.TabPagerAdapter;
import com.renmetra.yzf.dao.MessageEvent;
import com.renmetra.yzf.util.AnalyticsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 明细账.
 */
public class MXActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mx_);
        AnalyticsUtil.onEvent("mxz_click_");
        // Registration is matched by unregister in onDestroy; while registered, every posted
        // MessageEvent replaces messageEvent.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        fragments = new ArrayList<>();
        // The list order is the tab order; index 0 must stay ZC_Fragment because of the cast
        // below.
        fragments.add(new ZC_Fragment());
        fragments.add(new FZ_Fragment());
        fragments.add(new QY_Fragment());
        fragments.add(new SY_Fragment());
        fragments.add(new CB_Fragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, so returning to a tab reloads it with the currently
                // shared range.
                fragments.get(position).refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reload requests from the first tab are sent back to that tab's refreshData.
        ZC_Fragment fragment = (ZC_Fragment) fragments.get(0);
        fragment.setReloadListener(new ZC_Fragment.ReloadListener() {
            @Override
            public void onReload() {
                fragments.get(0).refreshData();
            }
        });

        titleTextView.setText("明细账");
    }

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.titleTextView)
    TextView titleTextView;

    private ArrayList<BaseFragment> fragments;

    @Override
    public void back(View v) {
        super.back(v);
    }

    /**
     * Delivered on the main thread; only the latest range is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        this.messageEvent = messageEvent;
    }

    /**
     * Stays null until a range has been picked, and fragments then fall back to the current month.
     */
    private MessageEvent messageEvent;

    public MessageEvent getMessageEvent() {
        return messageEvent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
