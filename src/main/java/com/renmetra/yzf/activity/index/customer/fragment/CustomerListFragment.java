package com.renmetra.yzf.activity.index.customer.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.yzf.activity.index.customer.dao.CustomerListModel;
import com.renmetra.yzf.activity.index.customer.dao.EventCustomModel;
import com.renmetra.yzf.activity.index.customer.request.CustomerDeleteRequest;
import com.renmetra.yzf.activity.index.customer.request.CustomerListRequest;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;

import java.util.List;

/**
 * The customer list, paged by the last row's time. In company mode (100) a tapped customer is
 * picked: it is posted as an EventCustomModel and the list screens close (Integer 3001). In agent
 * mode (102) a tapped customer opens for editing. A row slid open can be deleted. In search mode
 * nothing loads until {@link #search(String)}.
 */
public class CustomerListFragment extends AbsBaseRecyclerListFragment {

    public static final int MODE_COMPANY = 100;
    public static final int MODE_AGENT = 102;
    /**
     * Posted (with the customer's id) when a customer was saved, so the lists load again.
     */
    public static final int EVENT_CUSTOMER_SAVED = 3002;

    private static final String ARG_MODE = "EXTRA_LIST_MODE";
    private static final String ARG_SEARCH = "EXTRA_LIST_SEARCH";

    private int mode = MODE_AGENT;
    private boolean searchMode = false;
    private String customerName = "";

    /**
     * True while the first page is asked for (refresh or a new search).
     */
    public boolean isFirstPage = true;

    public static CustomerListFragment newInstance(int mode) {
        return create(mode, false);
    }

    public static CustomerListFragment newSearchInstance(int mode) {
        return create(mode, true);
    }

    private static CustomerListFragment create(int mode, boolean search) {
        CustomerListFragment fragment = new CustomerListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putBoolean(ARG_SEARCH, search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData(Bundle savedState) {
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_MODE, MODE_AGENT);
            searchMode = getArguments().getBoolean(ARG_SEARCH, false);
        }
        if (searchMode) {
            showPageState(STATE_CONTENT);
        } else {
            refreshList(false);
        }
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new CustomerListItem(this);
    }

    @Override
    protected void onRefresh() {
        refreshList(false);
    }

    @Override
    protected void onLoadMore() {
        List items = getItems();
        long lastDate = items.isEmpty() ? 0 : ((CustomerListModel) items.get(items.size() - 1)).getL_date();
        isFirstPage = false;
        HttpManager.getInstance().repost(getContext(), new CustomerListRequest(this, false, lastDate, customerName));
    }

    /**
     * Asks for the first page again.
     */
    public void refreshList(boolean showDialog) {
        isFirstPage = true;
        loadingMore = false;
        HttpManager.getInstance().repost(getContext(), new CustomerListRequest(this, showDialog, 0, customerName));
    }

    /**
     * Shows the customers whose name holds the text.
     */
    public void search(String name) {
        customerName = name == null ? "" : name;
        showPageState(STATE_LOADING);
        refreshList(false);
    }

    public void showList(List<CustomerListModel> list) {
        onDataLoaded(list);
    }

    /**
     * No data (2) or a failure (4): the footer says so while paging, else the page shows msg.
     */
    public void showState(int state, int res, String msg) {
        if (loadingMore) {
            if (state == STATE_EMPTY) {
                onLoadEnd();
            } else {
                onLoadFailed();
            }
            return;
        }
        finishRefresh();
        showPageStateWithHint(state, res, msg);
    }

    /**
     * The last page has been shown.
     */
    public void onLoadEnd() {
        finishRefresh();
        setNoMore(true);
        loadingMore = false;
    }

    public void deleteCustomer(String customerId) {
        HttpManager.getInstance().repost(getContext(), new CustomerDeleteRequest(this, customerId));
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        super.onItemClick(view, item, position);
        CustomerListModel customer = (CustomerListModel) item;
        if (mode == MODE_COMPANY) {
            EventBusHelper.post(new EventCustomModel(customer));
            EventBusHelper.post(Integer.valueOf(3001));
        } else {
            AddCustomerNewActivity.startForEdit(getActivity(), customer.getId());
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        if (event.getCode() == EVENT_CUSTOMER_SAVED && (!searchMode || customerName.length() > 0)) {
            refreshList(false);
        }
    }
}
