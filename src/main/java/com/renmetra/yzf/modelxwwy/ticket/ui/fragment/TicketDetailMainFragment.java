/*
 * Hosts a tabbed pager of ticket detail pages, one page per TopDateModel fetched from the server.
 * initViews finds the tab strip and pager, then sends a request built from the corp and project
 * ids in the fragment arguments. populateTabs builds one content fragment per model and colors
 * each tab by the model's prop value. It also selects the page whose model is flagged with
 * isselect. The inner adapter serves those prebuilt fragments and uses each model's getSpriod text
 * as the tab title.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.modelxwwy.ticket.model.TopDateModel;
import com.renmetra.yzf.modelxwwy.ticket.request.TicketTopDateRequest;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.view.TabTopLayout;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailMainFragment extends AbsBaseFragment {
    private ViewPager viewPager;
    private TabTopLayout tabLayout;
    private ArrayList<Fragment> fragments;
    /**
     * Argument keys under which each content page receives its own model and its index in the
     * pager.
     */
    public static final String EXTRA_TOP_MODEL = "extra_top_model";
    public static final String EXTRA_PAGER_POSITION = "extra_pager_position";

    /**
     * Values of a model's prop that populateTabs maps to three different tab colors.
     */
    public static final int PROP_NORMAL = 0;
    public static final int PROP_WARNING = 1;
    public static final int PROP_PRIMARY = 2;


    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        tabLayout = (TabTopLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        loadTopDates();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket_detail_main;
    }

    @Override
    public void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        // Tapping the no-network view re-sends the same request, built from the same arguments.
        loadTopDates();
    }

    private void loadTopDates() {
        // When the fragment has no arguments, no request is sent.
        if (getArguments() != null) {
            String corpkId = getArguments().getString("extra_corpk_id");
            String proId = getArguments().getString("extra_proid");
            TicketTopDateRequest topDateRequest = new TicketTopDateRequest(this, corpkId, proId);
            RequestManager.execute(topDateRequest);
        }
    }

    /**
     * Replaces the fragment list on every call, so each result rebuilds all pages. The order of
     * the model list fixes both the tab order and each page's index.
     */
    public void populateTabs(List<TopDateModel> models) {
        showPageState(STATE_CONTENT);

        fragments = new ArrayList<>();

        ArrayList<Integer> colors = new ArrayList<>();
        // Stays -1 when no model has isselect equal to 1; ViewPager clamps a negative index to the
        // first page.
        int currentItem = -1;
        for (int i = 0; i < models.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_TOP_MODEL, models.get(i));
            bundle.putSerializable(EXTRA_TOP_MODEL, models.get(i));

            bundle.putSerializable(EXTRA_PAGER_POSITION, i);
            fragments.add(Fragment.instantiate(
                    getContext(),
                    TicketDetailContentFragment.class.getName(),
                    bundle));
            // A prop outside the three known values adds no color, so the color list can then hold
            // fewer entries than there are tabs.
            int prop = models.get(i).getProp();
            if (PROP_NORMAL == prop) {
                colors.add(getResources().getColor(R.color.color_c1c1c1));
            } else if (PROP_WARNING == prop) {
                colors.add(getResources().getColor(R.color.color_f04f4f));
            } else if (PROP_PRIMARY == prop) {
                colors.add(getResources().getColor(R.color.common_blue_dark_2249f3));
            }
            // If several models are flagged, the last flagged one becomes the current page.
            if (1 == models.get(i).getIsselect()) {
                currentItem = i;
            }
        }

        tabLayout.setTabTopColors(colors);

        TicketDetailPagerAdapter mPagerAdapter = new TicketDetailPagerAdapter(
                getChildFragmentManager(), models);

        viewPager.setAdapter(mPagerAdapter);

        tabLayout.setViewPager(viewPager);

        // Runs after the adapter is set and the tabs are attached, so the selection applies to the
        // new pages.
        viewPager.setCurrentItem(currentItem);
        //set offscreen page limit
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * Non-static, so getItem and getCount read the outer fragments list. The models passed in
     * supply only titles, and they must be the same list that populateTabs walked so that the
     * indexes line up.
     */
    public class TicketDetailPagerAdapter extends FragmentPagerAdapter {

        private List<TopDateModel> topModels;

        TicketDetailPagerAdapter(FragmentManager fm, List<TopDateModel> models) {
            super(fm);

            topModels = models;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topModels.get(position).getSpriod();
        }
    }
}
