/*
 * Shows one detail record. When its views are created it reads the id from its arguments and runs
 * ProxyDetailTask, whose callbacks call showDetail or showFailed. showDetail switches to the
 * content state, fills the header from the record and rebuilds one inflated row per item in
 * llDetailLayout. The no-network retry sends the same request with the same id again.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.modelxwwy.collectedandremitted.model.ProxyDetailInfo;
import com.renmetra.yzf.modelxwwy.collectedandremitted.proxypay.ProxyDetailTask;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.yzf.net.http.util.ImageUrlUtil;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.ImageLoader;

public class ProxyDetailFragment extends AbsBaseFragment {


    @BindView(R.id.iv_proxy_detail_icon)
    ImageView ivProxyDetailIcon;
    @BindView(R.id.tv_proxy_detail_corpname)
    TextView tvProxyDetailCorpname;
    @BindView(R.id.tv_proxy_detail_type)
    TextView tvProxyDetailType;
    @BindView(R.id.tv_proxy_detail_allmoney)
    TextView tvProxyDetailAllmoney;
    @BindView(R.id.ll_detail_layout)
    LinearLayout llDetailLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proxy_pay_detail;
    }

    @Override
    protected void initViews(Bundle bundle, View view) {
        // Binding has to come first, since the task's callbacks write into these view fields.
        ButterKnife.bind(this, view);

        // Without arguments no request is made, and the page keeps its initial state.
        if (getArguments() != null) {
            // A missing key gives an empty id, which is still sent as corpk_id.
            String id = getArguments().getString(ReportCommonDetailActivity.proxyIdKey, "");
            RequestManager.execute(new ProxyDetailTask(this, id));
        }
    }

    @Override
    public void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        if (getArguments() != null) {
            String id = getArguments().getString(ReportCommonDetailActivity.proxyIdKey, "");
            RequestManager.execute(new ProxyDetailTask(this, id));
        }
    }

    /**
     * 请求成功 显示信息
     */
    public void showDetail(ProxyDetailInfo detailInfo) {
        // A reload replaces the rows of the previous answer.
        showPageState(STATE_CONTENT);
        fillHeader(detailInfo);
        llDetailLayout.removeAllViews();
        java.util.List<ProxyDetailInfo.ProxyDetailItem> items = detailInfo.getItems();
        // items must be non-null here. An empty list leaves the container empty below a filled
        // header.
        for (int i = 0; i < items.size(); i++) {
            addItemView(items.get(i));
        }
    }

    /**
     * 填充头部数据
     */
    private void fillHeader(ProxyDetailInfo detailInfo) {
        // The icon URL first goes through ImageUrlUtil.getImageUrl, and the same drawable is
        // passed for both image arguments.
        ImageLoader.loadBitmapSized(ImageUrlUtil.getImageUrl(detailInfo.getIconUrl()),
                ivProxyDetailIcon, R.drawable.dsdj_icon_big, R.drawable.dsdj_icon_big);
        tvProxyDetailCorpname.setText(detailInfo.getCorpName());
        tvProxyDetailType.setText(detailInfo.getType());
        tvProxyDetailAllmoney.setText(detailInfo.getAllMoney());
    }

    private void addItemView(ProxyDetailInfo.ProxyDetailItem item) {
        // Inflating with a null parent drops the row root's layout parameters, so addView gives it
        // LinearLayout defaults.
        View view = View.inflate(getContext(), R.layout.item_dsdj_detail, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_item_dsdj_name);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_item_dsdj_money);
        tvName.setText(item.getItemName());
        tvMoney.setText(item.getItemMoney());
        llDetailLayout.addView(view);
    }

    /**
     * 请求失败
     */
    public void showFailed() {
        // Only the page state changes; rows left from an earlier success are not removed from
        // llDetailLayout.
        showPageState(STATE_ERROR);
    }

}
