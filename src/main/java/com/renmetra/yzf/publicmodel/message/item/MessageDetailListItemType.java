package com.renmetra.yzf.publicmodel.message.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;
import com.google.gson.Gson;

public class MessageDetailListItemType extends ItemBinder<MessageDetailListBean> {

    @BindView(R.id.tv_msg_detail_list_data)
    TextView tvMsgDetailListData;
    @BindView(R.id.tv_msg_detail_list_name)
    TextView tvMsgDetailListName;
    @BindView(R.id.tv_msg_detail_list_content)
    TextView tvMsgDetailListContent;
    @BindView(R.id.tv_msg_unread_tag)
    TextView tvMsgUnreadTag;
    @BindView(R.id.iv_msg_detail_list)
    ImageView ivMsgDetailList;

    @Override
    public void attachItemView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, MessageDetailListBean bean, int pos) {
        Logger.debugTagged("DEV", new Gson().toJson(bean));
        tvMsgDetailListData.setText(bean.getCreateTime());
        tvMsgDetailListName.setText(bean.getTypeName());
        tvMsgDetailListContent.setText(bean.getMsgContent());
        if (bean.isIsRead()) {
            tvMsgUnreadTag.setVisibility(View.GONE);
        } else {
            tvMsgUnreadTag.setVisibility(View.VISIBLE);
        }

        if (bean.getExtras() != null && !TextUtils.isEmpty(bean.getExtras().getImagesUrl())) {
            Logger.debugTagged("DEV", bean.getExtras().getImagesUrl());
            ImageLoader.getInstance().loadImageSized(bean.getExtras().getImagesUrl(), ivMsgDetailList, R.color.btn_gray_normal, R.color.btn_gray_normal);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_detail_list_item_;
    }
}
