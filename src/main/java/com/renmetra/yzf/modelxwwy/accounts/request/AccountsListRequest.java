/*
 * Builds the account-list query for an AccountsFragment and applies the reply to that fragment's
 * page state. The constructor always sends operate 1101 and adds each optional filter only when it
 * is set. The name filter is added only when both the text and its type are given, qrytype comes
 * from Etype, and year and month are added only when nonzero. On success, non-null data shows the
 * content state, and it fills the list only when both items and sysdate are present. Null data
 * shows the empty state, and a failure shows a toast plus the error state.
 */
package com.renmetra.yzf.modelxwwy.accounts.request;

import android.text.TextUtils;

import com.renmetra.yzf.modelxwwy.accounts.data.AccountData;
import com.renmetra.yzf.modelxwwy.accounts.ui.AccountsActivity;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.AccountsFragment;
import com.renmetra.yzf.modelxwwy.financial.item.TypeItem;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

public class AccountsListRequest extends AbsBaseAPIRequest<AccountsFragment,AccountData> {
    public AccountsListRequest(AccountsFragment f, String data, TypeItem Ntype, TypeItem Etype,int year,int month) {
        super(f, true);
        addParam("operate", 1101);
        if(!TextUtils.isEmpty(data)&&Ntype!=null){
            addNameFilter(data,Ntype);
        }
        if(Etype!=null){
            addParam("qrytype", String.valueOf(Etype.getTypeId()));
        }
        // Zero means no filter; a nonzero year with month 0 sends year alone.
        if(year!=0){
            addParam("year", String.valueOf(year));
        }
        if(month!=0){
            addParam("month", String.valueOf(month));
        }
    }
    // type 0 searches by company name, type 1 by person name
    private void addNameFilter(String data,TypeItem item){
        // Checks the inputs again so that the method also holds when called alone. A type id other
        // than 0 or 1 adds no name parameter, so the search text is then ignored.
        if(item==null||TextUtils.isEmpty(data)){
            return;
        }
        switch (item.getTypeId()){
            case 0:
                addParam("corpname", data);
                break;
            case 1:
                addParam("name", data);
                break;
        }
    }
    @Override
    public void onSuccess(AccountsFragment accountsFragment, int requestCode, AccountData data, String msg, JSONObject response) {
        // The content state is shown even when items or sysdate is missing; in that case the list
        // and period keep their old values.
        if(data!=null){
            accountsFragment.showPageState(AbsBaseFragment.STATE_CONTENT);
            if(data.getItems()!=null&&data.getSysdate()!=null){
                accountsFragment.onDataLoaded(data.getItems());
                // The period is stored through a static method on the activity, not on this
                // fragment.
                AccountsActivity.setPeriod(data.getSysdate());
            }
        }else {
            accountsFragment.showPageState(AbsBaseFragment.STATE_EMPTY);
        }
    }
    @Override
    public void onFailure(AccountsFragment accountsFragment, int requestCode, AccountData errorCode, String errorMsg) {
        ToastUtil2.showAppToast(errorMsg);
        // The error state replaces whatever content the fragment was showing.
        accountsFragment.showPageState(AbsBaseFragment.STATE_ERROR);
    }

    @Override
    public void onProgress(AccountsFragment accountsFragment, long done, long total) {

    }

    @Override
    public String getUrl() {
        // All four request classes here share this endpoint and are told apart only by their
        // operate code.
        return "busidata!dealData.action";
    }
}
