/*
 * Lists charge records on the base recycler fragment. Rows are drawn by ChargeItem, and every
 * request is a ChargeDataRequest built with the current searchText. Refresh and event 2025 reload
 * from the start. Load-more passes the last row's ts as a cursor. When the isSearch argument is
 * set, the first load is skipped until event 2018 supplies the search text. Tapping a row opens
 * ChargeDetailActivity.
 */
package com.renmetra.yzf.modelxwwy.charge.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.charge.item.ChargeItem;
import com.renmetra.yzf.modelxwwy.charge.model.ChargeData;
import com.renmetra.yzf.modelxwwy.charge.request.ChargeDataRequest;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;

public class ChargeListFragment extends AbsBaseRecyclerListFragment {

    /**
     * Starts empty and is replaced only by event 2018 in search mode; refresh, load-more and event
     * 2025 all reuse it.
     */
    private String searchText = "";
    private boolean isSearch;

    @Override
    protected int getListMode() {
        return 1236;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        requestList(searchText);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // With no rows there is no cursor, so no request is sent.
        if (getItems() != null && getItems().size() > 0) {
            int len = getItems().size();
            // For example, with three rows the ts of the row at index 2 is passed, and the request
            // continues after that record.
            requestMore(((ChargeData) getItems().get(len - 1)).getTs(), searchText);
        }
    }

    private void requestMore(String ts, String corpname) {
        RequestManager.execute(new ChargeDataRequest(this, ts, corpname));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        // Search mode shows an empty content page instead of loading, and waits for the search
        // event.
        if (isSearch) {
            showPageState(STATE_CONTENT);
        } else {
            requestList(searchText);
        }
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new ChargeItem();
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Event 2018 is ignored outside search mode; its data is turned into text with toString
        // and becomes the new filter.
        if (event.getCode() == 2018 && isSearch) {
            searchText = event.getData().toString();
            requestList(searchText);
        } else if (event.getCode() == 2025) {
            requestList(searchText);
        }
    }

    /**
     * Despite the parameter name, every caller passes searchText.
     */
    private void requestList(String corpcode) {
        RequestManager.execute(new ChargeDataRequest(this, corpcode));
    }

    @Override
    public void onItemClick(View view, Object item, int pos) {
        super.onItemClick(view, item, pos);
        // The size check skips positions that no longer match a row; ChargeDetailActivity.start
        // also ignores a record without an id.
        if (getItems() != null && getItems().size() > pos) {
            ChargeData data = (ChargeData) getItems().get(pos);
            ChargeDetailActivity.start(getActivity(), data);
        }
    }

}
