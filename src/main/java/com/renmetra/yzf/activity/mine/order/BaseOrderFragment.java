package com.renmetra.yzf.activity.mine.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab of MineOrderActivity: inflates getLayoutId(), binds its views, then runs initView() and
 * setListeners(). getTitle() is the tab's title.
 */
public abstract class BaseOrderFragment extends Fragment {

    private Unbinder unbinder;

    /** A layout resource id (Integer) or a ready View. */
    public abstract Object getLayoutId();

    public abstract void setListeners();

    public abstract void initView();

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object layout = getLayoutId();
        View view = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
    }

    /**
     * Ends the list's running load-more, or else its refresh.
     */
    protected void finishLoading(XRecyclerView list, boolean loadingMore) {
        if (loadingMore) {
            list.loadMoreComplete();
        } else {
            list.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
