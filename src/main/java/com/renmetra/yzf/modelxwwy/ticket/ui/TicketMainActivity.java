/*
 * Shows the customers whose tickets are still to be collected and those already collected as two
 * swipeable pages under a tab strip, and opens the search for whichever page is in front. The
 * adapter builds each page's fragment from its position, and the tab strip takes its labels from
 * the same TITLES array. The search button passes the pager's current position as it is, so the
 * page order, the titles and the search type all rely on index 0 being the not-collected list.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketNoReceiveListFragment;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketReceivedListFragment;

/**
 * 入账详情: the customers whose tickets are not yet collected and those collected, under two tabs,
 * with the search of the tab shown (TicketMainSearchActivity type 0 or 1).
 */
public class TicketMainActivity extends AbsBaseActivity {

    /**
     * Its length sets the page count, and its order must stay in step with getItem and with the
     * search type passed on tap.
     */
    private static final String[] TITLES = {"未揽收", "已揽收"};

    private ViewPager pager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_main;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTextView)).setText("入账详情");
        pager = (ViewPager) findViewById(R.id.vp_ticket_main);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the collected list; FragmentPagerAdapter calls
                // this only when it holds no fragment for that position yet, and otherwise reuses
                // the one it keeps.
                return position == 0 ? new TicketNoReceiveListFragment() : new TicketReceivedListFragment();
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
        ((TabLayout) findViewById(R.id.tl_ticket_main)).setupWithViewPager(pager);
        findViewById(R.id.iv_ticket_main_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab index is handed over unchanged, so tapping search on the second tab
                // gives the search screen 1.
                TicketMainSearchActivity.Companion.toStart(TicketMainActivity.this, pager.getCurrentItem());
            }
        });
    }
}
