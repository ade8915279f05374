/*
 * Lists tickets that are not yet received and opens the receive detail screen when one is tapped.
 * In normal mode it requests the whole list at once. In search mode, set by the isSearch argument,
 * it first shows an empty content state and sends a request only once a search event supplies a
 * keyword. Refresh, retry and the shared reload event all repeat the request with the current
 * keyword.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.ticket.item.TicketNoReceiveListItem;
import com.renmetra.yzf.modelxwwy.ticket.model.TicketModel;
import com.renmetra.yzf.modelxwwy.ticket.request.TicketNoReceiveListRequest;
import com.renmetra.yzf.modelxwwy.ticket.ui.TicketReceiveDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;

import java.util.List;

public class TicketNoReceiveListFragment extends AbsBaseRecyclerListFragment {
    /**
     * Read from the arguments in loadData; false when the argument is absent.
     */
    private boolean isSearch;
    /**
     * The last search keyword. It is null until the first search event arrives, and later requests
     * in search mode send it as is.
     */
    private String keyword;

    @Override
    protected void loadData(Bundle state) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSearch = bundle.getBoolean("isSearch", false);
        }

        if (isSearch) {
            showPageState(STATE_CONTENT);
        } else {
            RequestManager.execute(new TicketNoReceiveListRequest(this, ""));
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
        // The cast assumes every bound item is a TicketModel.
        TicketReceiveDetailActivity.start(context, model.getTicketId(), model.getProId());
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // The search event counts only in search mode, and its data becomes the keyword.
        if (eventMessage.getCode() == 30006 && isSearch) {
            showPageState(STATE_LOADING);
            keyword = eventMessage.getData().toString();
            RequestManager.execute(new TicketNoReceiveListRequest(this, isSearch ? keyword : ""));
        } else if (eventMessage.getCode() == 30009) {
            showPageState(STATE_LOADING);
            RequestManager.execute(new TicketNoReceiveListRequest(this, isSearch ? keyword : ""));
        }
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new TicketNoReceiveListItem();
    }

    @Override
    protected int getListMode() {
        return 1234;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        RequestManager.execute(new TicketNoReceiveListRequest(this, isSearch ? keyword : ""));
    }

    @Override
    public void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        showPageState(STATE_LOADING);
        RequestManager.execute(new TicketNoReceiveListRequest(this, isSearch ? keyword : ""));
    }
}
