package com.renmetra.yzf.modelxwwy.customermanage.ui.fragment;

import android.os.Bundle;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.customermanage.item.ScanCustomerItem;
import com.renmetra.yzf.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.yzf.modelxwwy.customermanage.request.CustomerListRequest;
import com.renmetra.yzf.modelxwwy.customermanage.ui.ScanCustomerActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;

/**
 * 客户管理 list: the firm's customers (name, code, phone), 15 a page, paged by the last row's
 * cursor. With the isSearch argument it loads nothing until a search key (event 1101) arrives,
 * then lists the customers whose name or code matches.
 */
public class ScanCustomerListFragment extends AbsBaseRecyclerListFragment {

    private boolean isSearch;

    /**
     * Kept across refresh and paging, so those repeat the last search.
     */
    private String condition = "";

    @Override
    protected int getListMode() {
        return BOTH_MODE;
    }

    @Override
    protected void loadData(Bundle savedState) {
        setPageSize(15);
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        if (isSearch) {
            showPageState(STATE_CONTENT);
        } else {
            RequestManager.execute(new CustomerListRequest(this, condition, ScanCustomerActivity.REQUEST_CODE_LIST));
        }
    }

    @Override
    protected void onRefresh() {
        RequestManager.execute(new CustomerListRequest(this, "", condition, ScanCustomerActivity.REQUEST_CODE_LIST));
    }

    @Override
    protected void onLoadMore() {
        // The server pages on the last customer's id.
        CustomerData last = (CustomerData) getItems().get(getItems().size() - 1);
        RequestManager.execute(new CustomerListRequest(this, last.getPrimaryKey(), condition, ScanCustomerActivity.REQUEST_CODE_LIST));
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new ScanCustomerItem();
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        if (isSearch && event.getCode() == 1101) {
            condition = (String) event.getData();
            loadingMore = false;
            showPageState(STATE_LOADING);
            RequestManager.execute(new CustomerListRequest(this, condition, ScanCustomerActivity.REQUEST_CODE_LIST));
        }
    }
}
