/*
 * Fills one row of the employee detail list from a RecordData, writing three text columns through
 * the holder by view id instead of keeping view fields.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.item;

import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.accounts.data.RecordData;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class EmployeeWorkDetailItem extends ItemBinder<RecordData> {
    @Override
    public void attachItemView(View itemView) {

    }

    @Override
    public void bindItem(RecyclerViewHolder holder, RecordData recordData, int position) {

        // Expects a non-null record, and appending "" makes the numbers text for setText.
        holder.setText(R.id.tv_iewd_corpname,recordData.getCodeText())
                .setText(R.id.tv_iewd_pz_count,recordData.getCountA()+"")
                .setText(R.id.tv_iewd_fl_count,recordData.getStateCode()+"");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_employee_work_detail;
    }
}
