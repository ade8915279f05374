/*
 * Shows potential customers in a paged recycler list, fetching each page through
 * CustomerListRequest with the current search text. A plain list loads at once. In search mode it
 * shows empty content until an event with code 501 supplies a search text, and later refreshes,
 * load-more calls and code 201 events reuse that text. Load-more asks for the page after the
 * timestamp of the last item held. Tapping a customer opens its detail screen by its pkcustno, and
 * a code 100501 event opens a call dialog with the event's string.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.item.CustomerItem;
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.CustomerItemModel;
import com.renmetra.yzf.modelxwwy.potentialcustomer.request.CustomerListRequest;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.view.dialog.CallDialog;

public class PotentialCustomerListFragment extends AbsBaseRecyclerListFragment {

    private boolean isSearch;
    /**
     * Starts empty and is sent with every request, so a plain list loads unfiltered.
     */
    private String searchText = "";
    private String lastTimestamp = "";

    @Override
    protected void onRefresh() {
        super.onRefresh();
        RequestManager.execute(new CustomerListRequest(this, searchText));
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The last held item's timestamp serves as the paging cursor. The list must be non-empty
        // and end with a CustomerItemModel, or this line throws.
        lastTimestamp = ((CustomerItemModel) getItems().get(getItems().size() - 1)).getTimestamp();
        RequestManager.execute(new CustomerListRequest(this, lastTimestamp, searchText));
    }

    @Override
    protected void loadData(Bundle initBundle) {
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        // In search mode nothing is requested until a query event arrives.
        if (isSearch) {
            showPageState(STATE_CONTENT);
        } else {
            RequestManager.execute(new CustomerListRequest(this, searchText));
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        if (message.getCode() == 501) {
            // The event data must be a String, or the cast throws. The search activity always
            // posts a non-null one.
            searchText = (String) message.getData();
            // Shows the loading state first, because in search mode the page was last set to plain
            // content.
            showPageState(STATE_LOADING);
            RequestManager.execute(new CustomerListRequest(this, searchText));
        } else if (message.getCode() == 201) {
            RequestManager.execute(new CustomerListRequest(this, searchText));
        } else if (message.getCode() == 100501) {
            CallDialog callDialog = new CallDialog(getActivity(), (String) message.getData());
            callDialog.show();
        }
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new CustomerItem();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        super.onItemClick(view, item, position);
        try {
            CustomerItemModel customerItemModel = (CustomerItemModel) item;
            if (customerItemModel != null) {
                CustomerInfoActivity.start(getActivity(), customerItemModel.getPkcustno());
            }
        } catch (Exception e) {
            // clicks on items of another type are ignored
        }
    }

    @Override
    protected int getListMode() {
        return 1236;
    }
}
