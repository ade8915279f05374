package com.renmetra.yzf.publicmodel.message.adapter;

import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.publicmodel.message.MessageDetailListActivity;
import com.renmetra.yzf.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.yzf.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class MessageDetailListAdapter extends BaseRecyclerAdapter<MessageDetailListBean> {
    private final MessageDetailListActivity activity;

    public MessageDetailListAdapter(MessageDetailListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, MessageDetailListBean item, int pos) {
        ItemBinder binder = activity.createItemType(pos);
        binder.attachItemView(holder.itemView);
        binder.bindItem(holder, item, pos);
    }

    @Override
    protected int getItemLayoutId(int position, MessageDetailListBean item) {
        return activity.createItemType(position).getLayoutId();
    }
}
