/*
 * Shows a paged list of financial records fetched with FinancialListRequest. A normal instance
 * loads at once, while a search instance shows empty content and waits for an EventMessage with
 * code 2017 that carries the keyword and type. Refreshes and FinancialModelAdapter bus events
 * reload the first page with a window that grows by 20 for each load-more. Load-more asks for 20
 * records after the last item's upload time. Clicking an item opens FinancialDetailActivity with
 * three of its fields.
 */
package com.renmetra.yzf.modelxwwy.financial.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.financial.item.FinancialItem;
import com.renmetra.yzf.financial.model.FinancialModel;
import com.renmetra.yzf.financial.model.FinancialModelAdapter;
import com.renmetra.yzf.financial.model.KeyValuePair;
import com.renmetra.yzf.modelxwwy.financial.request.FinancialListRequest;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;

import org.greenrobot.eventbus.Subscribe;

public class FinancialListFragment extends AbsBaseRecyclerListFragment {

    public static final int PAGE_SIZE = 20;

    /**
     * The size of the first-page request: it is reset to 20 on a refresh and grows by 20 with each
     * load-more. After two load-mores it is 60, so the next event reload fetches all 60 rows at
     * once.
     */
    private int pageSize2 = PAGE_SIZE;
    private String searchKeyword = "";
    private String searchType = "";
    private boolean isSearch;

    @Override
    protected int getListMode() {
        return 1236;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        if (isSearch) {
            showPageState(STATE_CONTENT);
        } else {
            // The first load uses the one-argument request, and later pages pass an explicit
            // cursor, size, keyword and type.
            RequestManager.execute(new FinancialListRequest(this));
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        pageSize2 = PAGE_SIZE;
        loadFirstPage(searchKeyword, searchType);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        pageSize2 += PAGE_SIZE;
        // The last item's upload time serves as the paging cursor, and an empty list starts from
        // 0.
        FinancialModel lastItem = (getItems() == null || getItems().size() == 0) ? null
                : (FinancialModel) getItems().get(getItems().size() - 1);
        loadNextPage(lastItem == null ? 0L : lastItem.getLUploadTimeSer().longValue(), searchKeyword, searchType);
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new FinancialItem();
    }


    @Subscribe
    public void onEvent(FinancialModelAdapter financialModelAdapter) {
        pageSize2 = PAGE_SIZE;
        loadFirstPage(searchKeyword, searchType);
    }

    public void loadFirstPage(String keyword, String type) {
        this.searchKeyword = keyword;
        this.searchType = type;
        RequestManager.execute(new FinancialListRequest(this, "0", String.valueOf(pageSize2), searchKeyword, searchType));
    }

    public void loadNextPage(long lastTime, String keyword, String type) {
        this.searchKeyword = keyword;
        this.searchType = type;
        // Next pages always ask for PAGE_SIZE rows and use the cursor time as the offset, not
        // pageSize2.
        RequestManager.execute(new FinancialListRequest(this, String.valueOf(lastTime), String.valueOf(PAGE_SIZE), searchKeyword, searchType));
    }

    @Override
    public void onEvent(EventMessage eventMsg) {
        super.onEvent(eventMsg);
        // Only search instances react to this code. The data must be a KeyValuePair whose key is
        // the keyword and whose value is the type.
        if (2017 == eventMsg.getCode()) {
            if (isSearch) {
                showPageState(STATE_LOADING);
                KeyValuePair pair = (KeyValuePair) eventMsg.getData();
                loadFirstPage(pair.getKey(), pair.getValue());
            }
        }
    }

    @Override
    public void onItemClick(View view, Object itemData, int position) {
        super.onItemClick(view, itemData, position);
        // Positions outside the current items are ignored.
        if (getItems() != null && getItems().size() > position) {
            FinancialModel financialModel = (FinancialModel) getItems().get(position);
            FinancialDetailActivity.launch(getActivity(),
                    financialModel.getImageGroupId(), financialModel.getUpCorpId(), financialModel.getOpePower());
        }
    }


}
