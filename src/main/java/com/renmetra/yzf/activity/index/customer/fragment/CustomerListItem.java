/*
 * Binds one customer row of the recycler list. attachItemView runs ButterKnife on the row view to
 * fill the four view fields, which must happen before bindItem touches them. bindItem then sets
 * the name and a delete click that closes the swipe layout and passes the customer's id to the
 * owning CustomerListFragment.
 */
package com.renmetra.yzf.activity.index.customer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.customer.dao.CustomerListModel;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.view.CircleImageView;
import com.renmetra.yzf.view.swipelayout.SwipeLayout;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One customer row: the name, and behind it (slid open) the delete button.
 */
public class CustomerListItem extends ItemBinder<CustomerListModel> {

    CircleImageView itemTvCustomerImg;
    TextView itemTvCustomerName;
    TextView swipeDelete;
    SwipeLayout swipelayout;

    /**
     * Receives the delete requests of every row bound by this binder.
     */
    private final CustomerListFragment fragment;

    public CustomerListItem(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void attachItemView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, final CustomerListModel item, int index) {
        itemTvCustomerName.setText(item.getQymc());
        // The listener is replaced on every bind so that it captures this item, and a reused row
        // never keeps the id of the customer it showed before.
        swipeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipelayout.close();
                fragment.deleteCustomer(item.getId());
            }
        });
    }
}
