/*
 * Shows a pageable list of customers for the user to pick one. loadData reads the search flag and
 * query type from the arguments and sets the page size to 15. Outside search mode it requests the
 * first page at once; in search mode it waits for a filter event. Refresh and load-more both go
 * through loadCustomers, which sends a CustomerListRequest with a cursor, the current filter and
 * the query type. A tap posts the chosen customer as event 20001 and closes the host activity with
 * RESULT_OK.
 */
package com.renmetra.yzf.modelxwwy.charge.common.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.charge.common.item.CommonCustomerListItem;
import com.renmetra.yzf.modelxwwy.customermanage.request.CustomerListRequest;
import com.renmetra.yzf.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.yzf.net.http.manager.RequestManager;

public class CommonCustomerListFragment extends AbsBaseRecyclerListFragment {

    /**
     * Search text sent with every request. It stays null until a 1101 event arrives in search
     * mode, and it is kept across later refreshes and load-more calls.
     */
    private String customerFilter = null;

    private Boolean searchMode = false;

    /**
     * Replaced by the "extra_qrytype" argument when arguments exist. Otherwise 13 is sent
     * unchanged.
     */
    private int queryType = 13;

    @Override
    protected void onRefresh() {
        loadCustomers("");
    }

    @Override
    protected void onLoadMore() {
        // Paging is cursor-based: the last loaded customer's id is sent to fetch the rows after it.
        int endIndex = getItems().size() - 1;
        CustomerData customerData = (CustomerData) getItems().get(endIndex);
        String lastCustomerId = customerData.getPrimaryKey();
        loadCustomers(lastCustomerId);
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new CommonCustomerListItem();
    }


    @Override
    protected void loadData(Bundle arg) {
        setPageSize(15);
        if (getArguments() != null) {
            searchMode = getArguments().getBoolean("isSearch", false);
            queryType = getArguments().getInt("extra_qrytype", 13);
        }
        // In search mode nothing is requested until a filter event arrives, so the page goes
        // straight to its content state instead of waiting on a request.
        if (!searchMode) {
            loadCustomers("");
        } else {
            showPageState(STATE_CONTENT);
        }
    }

    private void loadCustomers(String lastCustomerId) {
        RequestManager.execute(new CustomerListRequest(this, lastCustomerId, customerFilter, queryType));
    }

    @Override
    protected int getListMode() {
        return 1236;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);
        // The bounds check skips positions no longer in the list. setResult runs before finish,
        // which Android requires for the result to reach the caller.
        if (getItems() != null && getItems().size() > position) {
            CustomerData customerForQuery = (CustomerData) getItems().get(position);
            postEvent(new EventMessage(20001, customerForQuery));
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        // Filter events are ignored outside search mode, and their data must be a String. Each new
        // filter reloads from the first page with an empty cursor.
        if (searchMode && 1101 == message.getCode()) {
            customerFilter = (String) message.getData();
            showPageState(STATE_LOADING);
            onRefresh();
        }
    }
}
