/*
 * Shows a paged list of check-history records for one group. loadData adds row spacing, reads the
 * group key from the fragment arguments and posts an FpcyListRequest through HttpManager, passing
 * this fragment in. Rows are drawn by HistoryListItem, and a tap opens FpcyDetailActivity with the
 * row's id and zt.
 */
package com.renmetra.yzf.activity.index.fpcy.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.activity.index.fpcy.dao.FpcyListModel;
import com.renmetra.yzf.activity.index.fpcy.detail.FpcyDetailActivity;
import com.renmetra.yzf.activity.index.fpcy.request.FpcyListRequest;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.view.SpacingItemDecoration;

/**
 * 历史记录
 */

public class FpcyHistoryListFragment extends AbsBaseRecyclerListFragment {

    private String groupKey;

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(0, 20));
        // getArguments() must not be null or this throws; a missing key leaves groupKey null, and
        // that null goes into the request.
        groupKey = this.getArguments().getString("EXTRA_GROUP_KEY");
        // Must run after groupKey is read, because the request is built with its current value.
        loadDataIfNeeded();
    }

    @Override
    protected int getListMode() {
        return 1237;
    }

    private void loadDataIfNeeded() {
        HttpManager.getInstance().repost(getContext(), new FpcyListRequest(this,groupKey));
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new HistoryListItem(this);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);
        Context context = getContext();
        // Assumes every list item is an FpcyListModel; any other type throws ClassCastException.
        FpcyListModel dao = (FpcyListModel) data;
        FpcyDetailActivity.start(context, dao.getId(), dao.getZt());
    }
}
