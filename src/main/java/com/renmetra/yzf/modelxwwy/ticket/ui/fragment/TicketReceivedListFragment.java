/*
 * Lists received tickets in pages of ten and opens the receive detail screen for a tapped ticket.
 * As with the unreceived list, search mode waits for a search event before loading anything. Each
 * request carries the keyword and a cursor. The cursor is empty for a first page, which is used on
 * start, refresh, retry and reload. For a next page it is the last loaded ticket's sort date.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.ticket.item.TicketReceivedListItem;
import com.renmetra.yzf.modelxwwy.ticket.model.TicketModel;
import com.renmetra.yzf.modelxwwy.ticket.request.TicketReceivedListRequest;
import com.renmetra.yzf.modelxwwy.ticket.ui.TicketReceiveDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;

import java.util.List;

public class TicketReceivedListFragment extends AbsBaseRecyclerListFragment {
    private boolean isSearch;
    private String keyword;

    @Override
    protected void loadData(Bundle state) {
        // Set before any request is sent, so the base class pages in tens from the first load.
        setPageSize(10);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isSearch = bundle.getBoolean("isSearch", false);
        }

        if (isSearch) {
            showPageState(STATE_CONTENT);
        } else {
            RequestManager.execute(new TicketReceivedListRequest(this, "", ""));
        }
    }

    @Override
    public void onDataLoaded(List data) {
        super.onDataLoaded(data);
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);
        Context context = getContext();
        TicketModel model = (TicketModel) data;
        TicketReceiveDetailActivity.start(context, model.getTicketId(), model.getProId());
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // Handled only in search mode. The event data becomes the new keyword, and the list
        // restarts from the first page with an empty cursor.
        if (eventMessage.getCode() == 30007 && isSearch) {
            showPageState(STATE_LOADING);
            keyword = eventMessage.getData().toString();
            RequestManager.execute(new TicketReceivedListRequest(this, isSearch ? keyword : "", ""));
        } else if (eventMessage.getCode() == 30009) {
            showPageState(STATE_LOADING);
            RequestManager.execute(new TicketReceivedListRequest(this, isSearch ? keyword : "", ""));
        }
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new TicketReceivedListItem();
    }

    @Override
    protected int getListMode() {
        return 1236;
    }

    /**
     * Needs at least one loaded item. The last item's sort date is passed as the cursor for the
     * next page: for example, after ten items, the tenth item's getSortDate value is sent.
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        List data = getItems();
        TicketReceivedListRequest receivedListRequest =
                new TicketReceivedListRequest(
                        this,
                        isSearch ? keyword : "",
                        ((TicketModel) data.get(data.size() - 1)).getSortDate());
        RequestManager.execute(receivedListRequest);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // An empty cursor restarts the list from the first page, with the same keyword.
        TicketReceivedListRequest receivedListRequest =
                new TicketReceivedListRequest(
                        this,
                        isSearch ? keyword : "", "");
        RequestManager.execute(receivedListRequest);
    }

    @Override
    public void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        showPageState(STATE_LOADING);
        TicketReceivedListRequest receivedListRequest = new TicketReceivedListRequest(this, isSearch ? keyword : "", "");
        RequestManager.execute(receivedListRequest);
    }
}
