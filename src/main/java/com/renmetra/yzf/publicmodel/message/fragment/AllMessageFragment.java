package com.renmetra.yzf.publicmodel.message.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.message.MessageDetailListActivity;
import com.renmetra.yzf.publicmodel.message.bean.MessageBean;
import com.renmetra.yzf.publicmodel.message.item.MessageItem;
import com.renmetra.yzf.publicmodel.message.request.AllMessageRequest;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.SpacingItemDecoration;

public class AllMessageFragment extends AbsBaseRecyclerListFragment {

    @Override
    protected void onRefresh() {
        super.onRefresh();
        HttpManager.getInstance().sendJson(getActivity(), new AllMessageRequest(this));
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        Logger.debug("!!!!!!!!!!!!!!!!");
    }

    @Override
    public void onResume() {
        super.onResume();
        HttpManager.getInstance().sendJson(getActivity(), new AllMessageRequest(this));
    }

    @Override
    protected void loadData(Bundle arguments) {
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(0, 2));
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new MessageItem();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        super.onItemClick(view, item, position);
        MessageBean messageBean = (MessageBean) item;
        Bundle bundle = new Bundle();
        bundle.putString("sysType", messageBean.getSysType());
        bundle.putString("typeCode", messageBean.getTypeCode());
        openActivity(MessageDetailListActivity.class, bundle);
    }

    @Override
    protected int getListMode() {
        return PULL_REFRESH_MODE;
    }
}
