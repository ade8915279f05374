package com.renmetra.yzf.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Template of a tab page: getLayoutId() gives a layout resource id (or a ready View), then the
 * page finds its views (initViews), sets its listeners (bindListeners) and loads (initData). A
 * tab host asks a page to load again with refreshData(), which by default loads as initData does.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    /**
     * A layout resource id (Integer) or the page's View.
     */
    public abstract Object getLayoutId();

    /**
     * The tab title shown by TabPagerAdapter.
     */
    public String getTitle() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            Object layout = getLayoutId();
            if (layout instanceof View) {
                rootView = (View) layout;
            } else {
                rootView = inflater.inflate((Integer) layout, container, false);
            }
            initViews();
            bindListeners();
            initData();
        } else if (rootView.getParent() instanceof ViewGroup) {
            // A page kept by the pager is shown again with the views it already has.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public void initViews() {
    }

    public void bindListeners() {
    }

    public void initData() {
    }

    /**
     * Loads the page again; nothing happens before its views exist (it loads when they are made).
     */
    public void refreshData() {
        if (rootView == null) {
            return;
        }
        initData();
    }

    @SuppressWarnings("unchecked")
    public <T> T findView(int id) {
        return (T) rootView.findViewById(id);
    }
}
