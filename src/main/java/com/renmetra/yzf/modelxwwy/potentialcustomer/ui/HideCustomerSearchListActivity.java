package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.support.v4.app.Fragment;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseSearchActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Search screen for potential customers. The list fragment it creates gets no arguments, so its
 * isSearch flag stays false and it loads data straight away.
 */
public class HideCustomerSearchListActivity extends BaseSearchActivity {

    @Override
    public String getSearchHint() {
        return getString(R.string.please_input_cname);
    }

    @Override
    public void toSearch(@Nullable String s) {

    }

    @Override
    public void initSearch() {

    }

    @NotNull
    @Override
    public Fragment getFragment() {
        return new PotentialCustomerListFragment();
    }
}
