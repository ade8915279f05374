/*
 * Feeds the base search screen its hint text, the fragment that shows results, and the action to
 * run for each query. Queries are not handled in this activity. They are posted as events and
 * picked up by the list fragment created in getFragment.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseSearchActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Search screen for potential customers: the entered name goes to the list (in search mode) as
 * event 501.
 */
public class HideCustomerSearchListActivity extends BaseSearchActivity {

    @Override
    public String getSearchHint() {
        return getString(R.string.please_input_cname);
    }

    @Override
    public void toSearch(@Nullable String s) {
        // A null query is sent as an empty string, so the fragment's search text never becomes
        // null.
        postEvent(new EventMessage(501, s == null ? "" : s));
    }

    @Override
    public void initSearch() {

    }

    @NotNull
    @Override
    public Fragment getFragment() {
        PotentialCustomerListFragment fragment = new PotentialCustomerListFragment();
        Bundle args = new Bundle();
        // The flag puts the fragment in search mode. It then skips its initial load and waits for
        // the first posted query.
        args.putBoolean("isSearch", true);
        fragment.setArguments(args);
        return fragment;
    }
}
