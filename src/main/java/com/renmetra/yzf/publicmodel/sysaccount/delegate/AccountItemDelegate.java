/*
 * Row delegate for the account list that only supplies the item_account_manage layout.
 * attachItemView and bindItem leave the inflated row unchanged, and the activity passed to the
 * constructor is not kept.
 */
package com.renmetra.yzf.publicmodel.sysaccount.delegate;

import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.publicmodel.sysaccount.SystemAccountManageActivity;
import com.renmetra.yzf.publicmodel.sysaccount.bean.AccountBean;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class AccountItemDelegate extends ItemBinder<AccountBean> {


    public AccountItemDelegate(SystemAccountManageActivity activity) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_account_manage;
    }

    @Override
    public void attachItemView(View itemView) {
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, AccountBean item, int position) {

    }


}
