/*
 * Renders one TicketModel into a row of the no-receive list. attachItemView must run before
 * bindItem, because it fills the view fields that bindItem writes to. getLayoutId names the row
 * layout those fields come from.
 */
package com.renmetra.yzf.modelxwwy.ticket.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.ticket.model.TicketModel;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * @ Description: 入账详情未揽收列表item
 */
public class TicketNoReceiveListItem extends ItemBinder<TicketModel> {

    @BindView(R.id.tv_collstate)
    TextView tvCollstate;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.tv_ucode)
    TextView tvUcode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_colldate)
    TextView tvColldate;
    @BindView(R.id.ll_colldate_container)
    LinearLayout llColldateContainer;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address_layout)
    LinearLayout llAddressLayout;

    @Override
    public void attachItemView(View view) {
        // ButterKnife fills the @BindView fields through TicketNoReceiveListItem_ViewBinder, which
        // hands the work to NoReceiveListItemUnbinder.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, TicketModel data, int position) {
        tvCollstate.setText(data.getCollstate());
        tvUname.setText(data.getUname());
        tvUcode.setText(data.getUcode());
        tvPhone.setText(data.getPhone());
        tvColldate.setText(data.getColldate());
        tvAddress.setText(data.getAddress());

        // An empty or null collection date hides its container with INVISIBLE, which keeps the row
        // height. An empty address uses GONE on the next line and collapses its block. For
        // example, a model with a date but no address keeps the date row and loses the address
        // row.
        llColldateContainer.setVisibility(TextUtils.isEmpty(data.getColldate()) == true ? View.INVISIBLE : View.VISIBLE);
        llAddressLayout.setVisibility(TextUtils.isEmpty(data.getAddress()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticek_no_receive_list;
    }
}
