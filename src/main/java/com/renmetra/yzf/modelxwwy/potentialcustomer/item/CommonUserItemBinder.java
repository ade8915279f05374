/*
 * Renders one UserCommonModel per row of the person pick list: getLayoutId gives the row layout
 * and bindItem writes only the name, so id and lastId are not shown.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.item;

import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.UserCommonModel;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One person of the pick list: the name.
 */
public class CommonUserItemBinder extends ItemBinder<UserCommonModel> {

    @Override
    public int getLayoutId() {
        return R.layout.item_common_user;
    }

    @Override
    public void attachItemView(View itemView) {
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, UserCommonModel item, int index) {
        // Runs for each bound row, so a recycled row's earlier name is replaced.
        viewHolder.setText(R.id.tv_common_user_name, item.getName());
    }
}
