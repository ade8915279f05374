/*
 * Lists accounts by sending an AccountsListRequest with the filter held in the fields below, and
 * opens a customer detail screen when a row is tapped. Normal mode requests at once with the
 * default filter. Search mode, chosen by the "isSearch" argument, shows the content state without
 * requesting and waits for event 2019 to deliver a filter. setSearchFilter stores that filter, so
 * pull-to-refresh and event 2020 reload with the last filter used.
 */
package com.renmetra.yzf.modelxwwy.accounts.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.accounts.data.AccountsItemData;
import com.renmetra.yzf.modelxwwy.accounts.data.FinancialItemPair;
import com.renmetra.yzf.modelxwwy.accounts.item.AccountsItem;
import com.renmetra.yzf.modelxwwy.accounts.request.AccountsListRequest;
import com.renmetra.yzf.modelxwwy.accounts.ui.DetailActivity;
import com.renmetra.yzf.modelxwwy.financial.item.TypeItem;
import com.renmetra.yzf.net.http.manager.RequestManager;

public class AccountsFragment extends AbsBaseRecyclerListFragment {


    /**
     * Default filter for the first request: empty keyword, no subjects, and zero year and month.
     */
    private String keyword = "";
    private TypeItem startSubject = null;
    private TypeItem endSubject = null;
    private int year = 0;
    private int month = 0;
    private boolean isSearch;

    @Override
    protected int getListMode() {
        return 1237;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        loadDataIfNeeded();
    }

    @Override
    protected void loadData(Bundle bundle) {
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        if (isSearch) {
            showPageState(STATE_CONTENT);
        } else {
            loadDataIfNeeded();
        }
    }


    @Override
    protected ItemBinder createItemBinder(int itemType) {
        // itemType is ignored, so every row uses AccountsItem, bound to this fragment.
        return new AccountsItem(this);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        super.onItemClick(view, item, position);
        // The size check skips positions past the end of the list, e.g. position 5 with 5 items.
        if (getItems() != null && getItems().size() > position) {
            AccountsItemData data = (AccountsItemData) getItems()
                    .get(position);
            DetailActivity.startDetailWithPeriod(getActivity(), data.getKhid(), data.getQyear(),
                    data.getQmonth(), data.getId());
        }
    }

    public void setSearchFilter(String keyword, TypeItem startSubject, TypeItem
            endSubject, int year, int month) {
        this.keyword = keyword;
        this.startSubject = startSubject;
        this.endSubject = endSubject;
        this.year = year;
        this.month = month;
        // The loading state is shown before the request goes out; the stored fields are what later
        // refreshes reuse.
        showPageState(STATE_LOADING);
        RequestManager.execute(new AccountsListRequest(this, this.keyword, this.startSubject, this
                .endSubject, this.year, this.month));
    }

    /**
     * Despite its name this always sends a request, using whatever filter is stored.
     */
    private void loadDataIfNeeded() {
        RequestManager.execute(new AccountsListRequest(this, this.keyword, this.startSubject, this
                .endSubject, this.year, this.month));
    }

    @Override
    public void onEvent(EventMessage eventCenter) {
        super.onEvent(eventCenter);
        // Filters from event 2019 are applied only in search mode; the pair's start and end
        // indexes become year and month.
        if (eventCenter.getCode() == 2019 &&
                isSearch) {
            FinancialItemPair pair = (FinancialItemPair) eventCenter.getData();
            setSearchFilter(pair.getLabel(), pair.getPrimaryItem(), pair
                    .getSecondaryItem(), pair.getStartIndex(), pair.getEndIndex());
        } else if (eventCenter.getCode() == 2020) {
            // Event 2020 reloads in either mode, using the stored filter.
            loadDataIfNeeded();
        }
    }
}
