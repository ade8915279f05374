package com.renmetra.yzf.activity.business.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.fragment.request.HomeDataRequest;
import com.renmetra.yzf.activity.business.grid.AppGridAdapter;
import com.renmetra.yzf.activity.index.bar.BarFragment;
import com.renmetra.yzf.activity.index.bar.MarqueeViewBarFragment;
import com.renmetra.yzf.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.menu.MenuStore;

import java.util.List;

/**
 * 首页 of the business edition (BusinessMainActivity tab 0): the same page as the personal home,
 * with its requests marked "bus" so that they call back this class. Its function grid
 * (indexGridView) shows the account's own apps, saved by EditModelActivity, or the funHomeList.json
 * defaults, and a last "更多" cell that opens AllModelActivity. Over the grid runs the 征期 marquee
 * (MarqueeViewBarFragment, which opens the tax calendar); under it sits the firm's advert carousel
 * (BarFragment).
 */
public class BusinessHomeFragment extends PersonalHomeFragment {

    private AppGridAdapter appAdapter;

    @Override
    protected String getCategory() {
        return HomeDataRequest.FRAGMENT_BUS;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        super.initViews(savedState, view);
        appAdapter = new AppGridAdapter(getActivity());
        GridView grid = view.findViewById(R.id.indexGridView);
        grid.setAdapter(appAdapter);
        showApps();
        addMarquee(grid);
        addAdverts(grid);
    }

    /**
     * The marquee's box goes right over the grid; the marquee hides itself when there are no tax
     * periods saved.
     */
    private void addMarquee(GridView grid) {
        ViewGroup column = (ViewGroup) grid.getParent();
        FrameLayout box = new FrameLayout(getActivity());
        box.setId(R.id.business_home_marquee);
        column.addView(box, column.indexOfChild(grid), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getChildFragmentManager().findFragmentById(R.id.business_home_marquee) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.business_home_marquee, new MarqueeViewBarFragment()).commit();
        }
    }

    /**
     * The carousel's box goes right under the grid, in the page's own column.
     */
    private void addAdverts(GridView grid) {
        ViewGroup column = (ViewGroup) grid.getParent();
        FrameLayout box = new FrameLayout(getActivity());
        box.setId(R.id.business_home_bar);
        column.addView(box, column.indexOfChild(grid) + 1, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A carousel kept from an earlier view of this page is shown in the new box.
        if (getChildFragmentManager().findFragmentById(R.id.business_home_bar) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.business_home_bar, new BarFragment()).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the all-apps and edit screens: show what was saved there.
        if (appAdapter != null) {
            showApps();
        }
    }

    private void showApps() {
        List<ModelItemDao> apps = MenuStore.getItems(PrefsUtil.getAccountId());
        if (apps == null || apps.isEmpty()) {
            apps = MenuStore.loadFunctionsFromAssets("funHomeList.json");
        }
        appAdapter.setItems(apps);
    }
}
