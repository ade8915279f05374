/*
 * Shows one message that arrives as JSON under the intent extra data. initData parses it with Gson
 * into a MessageDetailListBean, titles the screen from its sysType, and fills the title, date,
 * content and optional image views. For type QFF001 a link is shown. Tapping the link opens
 * OrderDetailActicity with the extras id as serviceOrderId and then closes this screen.
 */
package com.renmetra.yzf.publicmodel.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.yzf.publicmodel.order.OrderDetailActicity;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.Logger;
import com.google.gson.Gson;

public class MessageDetailActivity extends AbsBaseActivity {

    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.msg_image)
    ImageView msgImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_message_detail_to_order)
    TextView tvMessageDetailToOrder;


    @Override
    public int getLayoutId() {
        return R.layout.activity_noticemsginfo;
    }

    /**
     * Kept as a field because onViewClicked reads its extras after initData has finished.
     */
    private MessageDetailListBean message;

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        Logger.log("DMZ", "data=====" + data);
        message = new Gson().fromJson(data, MessageDetailListBean.class);
        // Gson returns null for a null or empty data string; in that case every view keeps its
        // layout state.
        if (message != null) {
            showSysType(message.getSysType(), titleTextView);

            // This is the only place the link's visibility changes, and it is never hidden here,
            // so for other types it keeps the layout's setting.
            if (message.getTypeCode().equals("QFF001")) {
                tvMessageDetailToOrder.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(message.getTypeName());
            tvDate.setText(message.getCreateTime());
            tvContent.setText(message.getMsgContent());
            // Both the extras object and a non-empty image URL are required; otherwise msgImage is
            // left untouched.
            if (message.getExtras() != null && !TextUtils.isEmpty(message.getExtras().getImagesUrl())) {
                ImageLoader.getInstance().loadImage(message.getExtras().getImagesUrl(), msgImage);
            }
        }
    }


    private void showSysType(String sysType, TextView titleTextView) {
        // Maps a sysType code to a fixed title. A code that matches no case leaves the title text
        // unchanged.
        switch (sysType) {
            case "ActAnn":
                titleTextView.setText("活动公告");
                break;
            case "SysAnn":
                titleTextView.setText("系统消息");
                break;
            case "PJ":
                titleTextView.setText("票据业务");
                break;
            case "QF":
                titleTextView.setText("企业服务");
                break;
            case "CS":
                titleTextView.setText("财税业务");
                break;
        }
    }

    @OnClick(R.id.tv_message_detail_to_order)
    public void onViewClicked() {
        // Nothing happens when extras or its id is missing. finish runs only after the order
        // screen has been opened, so back from the order does not return here.
        if (message.getExtras() != null) {
            MessageDetailListBean.ExtrasBean extrasBean = message.getExtras();
            if (!TextUtils.isEmpty(extrasBean.getId())) {
                Bundle bundle = new Bundle();
                bundle.putString("serviceOrderId", extrasBean.getId());
                openActivity(OrderDetailActicity.class, bundle);
                finish();
            }

        }
    }
}
