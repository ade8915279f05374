/*
 * Binds one contract list row: attachItemView wires the three TextViews to the contract_list_item
 * layout, and bindItem then fills them from a ContractDataBean, turning the integer status into
 * one of three labels.
 */
package com.renmetra.yzf.activity.index.contract.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.bean.ContractDataBean;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * Binds one contract row. The TextView fields stay null until attachItemView has run, so bindItem
 * must not be called before it.
 */
public class ContractItem extends ItemBinder<ContractDataBean> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_states)
    TextView tvStates;

    @Override
    public void attachItemView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, ContractDataBean data, int position) {
        tvName.setText(data.getVmodelname());
        tvStates.setText(getStatusText(data.getIstatus()));
        tvTime.setText(data.getUpdatets());
    }

    /**
     * Status 1 gives 待提交 and 2 gives 待签署; every other value, including 0 and negatives, falls
     * through to 已签署.
     */
    private String getStatusText(int status) {
        if (1 == status) return "待提交";
        if (2 == status) return "待签署";
        return "已签署";
    }

    @Override
    public int getLayoutId() {
        return R.layout.contract_list_item;
    }
}
