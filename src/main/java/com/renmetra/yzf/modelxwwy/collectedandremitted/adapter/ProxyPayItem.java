package com.renmetra.yzf.modelxwwy.collectedandremitted.adapter;

import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One row of the collect-and-pay list: the customer, the kind of payment, its date and amount.
 */
public class ProxyPayItem extends ItemBinder<com.renmetra.yzf.modelxwwy.collectedandremitted.model.ProxyPayItem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_proxy_pay;
    }

    /**
     * The views are set through the holder, so nothing is kept here.
     */
    @Override
    public void attachItemView(View itemView) {
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, com.renmetra.yzf.modelxwwy.collectedandremitted.model.ProxyPayItem item, int index) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_proxy_item_name, item.getItemName())
                .setText(R.id.tv_proxy_item_type, item.getItemType())
                .setText(R.id.tv_proxy_item_date, item.getItemDate())
                .setText(R.id.tv_proxy_item_money, item.getItemMoney());
    }
}
