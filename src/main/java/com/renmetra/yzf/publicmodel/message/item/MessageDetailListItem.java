package com.renmetra.yzf.publicmodel.message.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class MessageDetailListItem extends ItemBinder<MessageDetailListBean> {

    @BindView(R.id.tv_msg_detail_list_data)
    TextView tvMsgDetailListData;
    @BindView(R.id.tv_msg_detail_list_name)
    TextView tvMsgDetailListName;
    @BindView(R.id.tv_msg_detail_list_content)
    TextView tvMsgDetailListContent;
    @BindView(R.id.tv_msg_unread_tag)
    TextView tvMsgUnreadTag;
    
    @Override
    public void attachItemView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, MessageDetailListBean bean, int pos) {

        tvMsgDetailListData.setText(bean.getCreateTime());
        tvMsgDetailListName.setText(bean.getTypeName());
        tvMsgDetailListContent.setText(bean.getMsgContent());
        if (bean.isIsRead()) {
            tvMsgUnreadTag.setVisibility(View.GONE);
        } else {
            tvMsgUnreadTag.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_detail_list_item;
    }
}
