/*
 * Binds account rows by asking the owning activity for an ItemBinder on every bind and every
 * layout lookup. The activity chooses the delegate, and the adapter only forwards the item view,
 * holder, item and position to it.
 */
package com.renmetra.yzf.publicmodel.sysaccount;

import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.publicmodel.sysaccount.bean.AccountBean;
import com.renmetra.yzf.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class AccountListAdapter extends BaseRecyclerAdapter<AccountBean> {
    private SystemAccountManageActivity activity;

    public AccountListAdapter(SystemAccountManageActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, AccountBean item, int position) {
        ItemBinder<AccountBean> delegate = activity.getItemDelegate(position);
        // attachItemView runs before bindItem, so the delegate receives the row view before it
        // binds the data.
        delegate.attachItemView(holder.itemView);
        delegate.bindItem(holder, item, position);
    }

    @Override
    protected int getItemLayoutId(int viewType, AccountBean item) {
        return activity.getItemDelegate(viewType).getLayoutId();
    }
}
