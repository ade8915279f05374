package com.renmetra.yzf.publicmodel.message.fragment;

import android.os.Bundle;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.publicmodel.message.item.MessageItem;
import com.renmetra.yzf.view.SpacingItemDecoration;

public class WorkMessageFragment extends AbsBaseRecyclerListFragment  {


    @Override
    protected void onRefresh() {
        super.onRefresh();

    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    protected void loadData(Bundle arguments) {
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(0, 2));
        showPageStateWithHint(STATE_EMPTY, R.drawable.msg_empty_icon, "暂无消息");
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new MessageItem();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getListMode() {
        return 1236;
    }
}
