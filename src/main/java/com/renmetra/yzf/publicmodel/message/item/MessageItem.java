package com.renmetra.yzf.publicmodel.message.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.publicmodel.message.bean.MessageBean;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class MessageItem extends ItemBinder<MessageBean> {

    @BindView(R.id.iv_msg_icon)
    ImageView ivMsgIcon;
    @BindView(R.id.tv_msg_type_name)
    TextView tvMsgTypeName;
    @BindView(R.id.tv_msg_contact)
    TextView tvMsgContact;
    @BindView(R.id.tv_msg_data)
    TextView tvMsgData;
    @BindView(R.id.tv_msg_unread_tag)
    TextView tvMsgUnreadTag;
    
    @Override
    public void attachItemView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, MessageBean bean, int pos) {
        tvMsgContact.setText(bean.getMsgContent());
        tvMsgData.setText(DateUtil.formatShortTime(bean.getCreateTime()));
        setTypeIcon(bean.getSysType(), ivMsgIcon);
        if (bean.getUnReadCount() != 0) {
            tvMsgUnreadTag.setVisibility(View.VISIBLE);
        }else{
            tvMsgUnreadTag.setVisibility(View.GONE);
        }
    }
    //PJ：票据业务，CS：财税业务，QF：企业服务 SysAnn：系统消息，ActAnn：活动公告
    private void setTypeIcon(String sysType, ImageView imageView) {
        switch (sysType) {
            case "PJ":
                imageView.setImageResource(R.drawable.ico_pjyw);
                tvMsgTypeName.setText("票据业务");

                break;
            case "CS":
                imageView.setImageResource(R.drawable.ico_csyw);
                tvMsgTypeName.setText("财税业务");

                break;
            case "QF":
                imageView.setImageResource(R.drawable.ico_qyfw);
                tvMsgTypeName.setText("企业服务");

                break;
            case "ActAnn":
                imageView.setImageResource(R.drawable.ico_hdgg);
                tvMsgTypeName.setText("活动公告");
                break;
            case "SysAnn":
                imageView.setImageResource(R.drawable.ico_xtxx);
                tvMsgTypeName.setText("系统消息");

                break;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.message_item;
    }
}
