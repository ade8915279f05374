/*
 * Fills one row of the accounts list from an AccountsItemData and sends a refresh request when the
 * row's remind text is tapped. The list calls getLayoutId to inflate the row, then attachItemView
 * once to fill the view fields through ButterKnife, then bindItem for each position the row shows.
 * bindItem keeps the row's data in item so the click handler can send it along with the owning
 * fragment.
 */
package com.renmetra.yzf.modelxwwy.accounts.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.accounts.data.AccountsItemData;
import com.renmetra.yzf.modelxwwy.accounts.request.AccountsRefreshRequest;
import com.renmetra.yzf.modelxwwy.accounts.ui.AccountsActivity;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.AccountsFragment;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class AccountsItem extends ItemBinder<AccountsItemData> {
    @BindView(R.id.accounts_list_enterprise_type)
    CheckBox enterpriseType;
    @BindView(R.id.accounts_list_item_company)
    TextView company;
    @BindView(R.id.accounts_list_item_date)
    TextView date;
    @BindView(R.id.accounts_list_item_ctime)
    TextView ctime;
    @BindView(R.id.accounts_list_item_state)
    TextView state;
    @BindView(R.id.accounts_list_item_remind)
    TextView remind;
    @BindView(R.id.accounts_list_item_name_ll)
    RelativeLayout accountsListItemNameLl;
    @BindView(R.id.accounts_list_item)
    RelativeLayout accountsListItem;
    private AccountsItemData item;
    /**
     * Owning list fragment, passed to every AccountsRefreshRequest sent from this row.
     */
    AccountsFragment fragment;

    public AccountsItem(AccountsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_accounts;
    }

    @Override
    public void attachItemView(View viewRoot) {
        // Must run before bindItem, since every view field stays null until ButterKnife fills it
        // here.
        ButterKnife.bind(this, viewRoot);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, AccountsItemData data, int position) {
        // A null row returns before touching the views, so they and item keep whatever the
        // previous bind set.
        if (data==null) {
            return;
        }
        item = data;
        // Set on every bind because rows are reused: the box is checked only when getGsxz() equals
        // enterpriseTypeA (11), so any other value, such as enterpriseTypeB (12), clears a check
        // left by an earlier row.
        enterpriseType.setChecked(item.getGsxz() == AccountsActivity.enterpriseTypeA);
        company.setText(item.getKhmc());
        date.setText(item.getDdate());
        ctime.setText(item.getDtime());
        state.setText(item.getCsname());
        remind.setText(item.getDsname());
    }


    @OnClick(R.id.accounts_list_item_remind)
    public void remind(View view) {
        switch (view.getId()) {
            case R.id.accounts_list_item_remind:
                // Uses the row stored by the last bindItem, so a click before any bind sends a
                // null item.
                RequestManager.execute(new AccountsRefreshRequest(fragment, true, item));
                break;
        }
    }

}
