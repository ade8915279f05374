/*
 * Renders one TicketModel into a row of the received list, with the same attach-then-bind order as
 * the no-receive item. attachItemView fills the five view fields, then bindItem copies model
 * values into them. Unlike the no-receive row, nothing is hidden here.
 */
package com.renmetra.yzf.modelxwwy.ticket.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.ticket.model.TicketModel;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * @ Description: 入账详情已揽收列表item
 */
public class TicketReceivedListItem extends ItemBinder<TicketModel> {

    @BindView(R.id.tv_received_collstate)
    TextView tvReceivedCollstate;
    @BindView(R.id.tv_received_num)
    TextView tvReceivedNum;
    @BindView(R.id.tv_received_uname)
    TextView tvReceivedUname;
    @BindView(R.id.tv_received_ucode)
    TextView tvReceivedUcode;
    @BindView(R.id.tv_received_colldate)
    TextView tvReceivedColldate;

    @Override
    public void attachItemView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, TicketModel data, int position) {
        tvReceivedCollstate.setText(data.getCollstate());
        // The count is shown with the unit character 张 appended, so a count of 3 displays as 3张.
        tvReceivedNum.setText(data.getNum() + "张");
        tvReceivedUname.setText(data.getUname());
        tvReceivedUcode.setText(data.getUcode());
        tvReceivedColldate.setText(data.getColldate());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticek_received_list;
    }
}
