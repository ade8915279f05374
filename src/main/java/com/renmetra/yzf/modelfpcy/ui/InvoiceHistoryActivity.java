/*
 * Pages through the check history in an XRecyclerView. The first load, pull-to-refresh and
 * load-more all go through loadPage, which records the requested page in pageNum before sending
 * InvoiceHistoryListRequest. showInvoices, finishLoading and onLoadFailed then read pageNum to
 * decide whether to replace the rows, append to them, or step the page back.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelfpcy.adapter.InvoiceHistoryAdapter;
import com.renmetra.yzf.modelfpcy.item.HistoryListItem;
import com.renmetra.yzf.modelfpcy.model.InvoiceHistoryItem;
import com.renmetra.yzf.modelfpcy.request.InvoiceHistoryListRequest;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 查验记录: the checked invoices, a page at a time (pull to refresh, scroll for more); a failed
 * check can be recognised again from its row.
 */
public class InvoiceHistoryActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private InvoiceHistoryAdapter adapter;
    private HistoryListItem itemBinder;
    /**
     * The page most recently asked for, not the last one shown. It is stepped back when a later
     * page comes back empty or fails, so the next scroll asks for the same page again: if page 3
     * fails, pageNum goes from 3 to 2, and the next onLoadMore asks for 3.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.invoice_check_history_str);
        recyclerView = findViewById(R.id.invoice_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        // One binder instance serves every row, and getItemBinder returns it for any position.
        itemBinder = new HistoryListItem(this);
        adapter = new InvoiceHistoryAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public android.view.View getContentView() {
        return findViewById(R.id.invoice_history_list);
    }

    @Override
    protected void initData() {
        showLoading();
        loadPage(1);
    }

    @Override
    public void retryLoad() {
        initData();
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(pageNum + 1);
    }

    private void loadPage(int page) {
        // Set before the request goes out, so the answer handlers know which page they are
        // handling.
        pageNum = page;
        RequestManager.execute(new InvoiceHistoryListRequest(this, String.valueOf(page), false));
    }

    public ItemBinder getItemBinder(int position) {
        return itemBinder;
    }

    /**
     * Shows a page: the first replaces the rows, the next ones add to them; an empty page ends
     * the list.
     */
    public void showInvoices(ArrayList<InvoiceHistoryItem> invoices) {
        boolean none = invoices == null || invoices.isEmpty();
        // Page 1, from the first load or a refresh, replaces the rows even when it is empty. It
        // also turns load-more back on after an earlier empty page turned it off.
        if (pageNum == 1) {
            adapter.setData(invoices);
            recyclerView.setNoMore(false);
        } else if (none) {
            // For example, if page 4 comes back empty, pageNum returns to 3 and the list is marked
            // as having no more pages.
            pageNum--;
            recyclerView.setNoMore(true);
        } else {
            adapter.addData(invoices);
        }
    }

    public void finishLoading() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Runs after an answer of either kind: with no rows the empty view replaces the list,
        // otherwise the list shows.
        if (adapter.dataList.isEmpty()) {
            showEmptyView();
        } else {
            showContent();
        }
    }

    @Override
    public void onLoadFailed() {
        // When a later page fails, the existing rows stay and load-more shows its error. When page
        // 1 fails, the base failure screen appears only if there are no rows, so a failed refresh
        // keeps the old list.
        if (pageNum > 1) {
            pageNum--;
            recyclerView.loadMoreError();
        } else if (adapter.dataList.isEmpty()) {
            super.onLoadFailed();
        }
    }

    /**
     * A row was sent for recognition again: the list is reloaded to show its new status.
     */
    public void onRecheckSent(String msg) {
        showToast(msg);
        // Reloads from page 1 without the full-screen loading view that initData shows.
        onRefresh();
    }
}
