/*
 * Binds contract rows for a RecyclerView through the shared ItemBinder contract: getLayoutId names
 * the row layout, bindItem fills it for each ContractBean.DataBean, and attachItemView adds
 * nothing.
 */
package com.renmetra.yzf.modelxwwy.managereport.adapter;

import android.text.TextUtils;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.managereport.model.ContractBean;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One row of the contract list: company, contract code, sign date, type and total amount.
 */
public class ContractInfoAdapter extends ItemBinder<ContractBean.DataBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_contract_info;
    }

    @Override
    public void attachItemView(View itemView) {
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, ContractBean.DataBean item, int index) {
        // The setText calls chain on the returned holder. Only the amount gets a fallback: a null
        // or empty nmny shows "0.00", so the money cell is not left empty, while the other four
        // fields are shown as they come.
        viewHolder.setText(R.id.tv_contract_info_corpname, item.getCorpkna())
                .setText(R.id.tv_contract_info_code, item.getVccode())
                .setText(R.id.tv_contract_info_date, item.getSigndate())
                .setText(R.id.tv_contract_info_type, item.getStypename())
                .setText(R.id.tv_contract_info_money, TextUtils.isEmpty(item.getNmny()) ? "0.00" : item.getNmny());
    }
}
