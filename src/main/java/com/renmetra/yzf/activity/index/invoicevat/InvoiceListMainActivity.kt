/*
 * VAT invoice summary list with paging. page and dataList live here, and an InvoiceMainListHandler
 * built with this activity carries out each request. Mode 1 is passed for the first load and a
 * retry, 0 for a pull to refresh and 2 for loading more. The public methods below end the
 * indicators, mark the end of data and switch between the content and the no-network view.
 */
package com.renmetra.yzf.activity.index.invoicevat

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.invoicevat.adapter.InvoiceVATListAdapter
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATListDao
import com.renmetra.yzf.activity.index.invoicevat.handlers.InvoiceMainListHandler
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView

/**
 * 增值税发票汇总: one block per date with the totals of each invoice kind, 20 dates a page (pull
 * to refresh, scroll for more); a block opens that kind's invoices of the date.
 */
class InvoiceListMainActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {

    var page: Int = 1
    /**
     * Nullable but created non-empty here; initView asserts it with !!, so it must not be set to
     * null before then.
     */
    var dataList: ArrayList<InvoiceVATListDao>? = arrayListOf()

    private lateinit var adapter: InvoiceVATListAdapter

    override val layoutID: Int get() = R.layout.activity_invoice_list_main

    override val needStatusView: View? get() = findViewById(R.id.invoice_main_list)

    private val listView: XRecyclerView get() = findViewById<XRecyclerView>(R.id.invoice_main_list)!!

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView)!!.setText(R.string.invoice_vat_title_str)
        adapter = InvoiceVATListAdapter(this, dataList!!)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        listView.setLoadingListener(this)
    }

    override fun initData() {
        load(1)
    }

    override fun onClickRetry() {
        load(1)
    }

    override fun onRefresh() {
        load(0)
    }

    override fun onLoadMore() {
        page++
        HttpManager.getInstance().repost(this, InvoiceMainListHandler(this, 2))
    }

    /** Mode 1 is the first load (with the waiting dialog), 0 a refresh. */
    private fun load(mode: Int) {
        page = 1
        // Clears an earlier end-of-list mark so that load-more works again after a reset.
        listView.setNoMore(false)
        HttpManager.getInstance().repost(this, InvoiceMainListHandler(this, mode))
    }

    fun stopLoading() {
        // Ends only the pull-to-refresh indicator, unlike finishLoading, which also ends
        // load-more.
        listView.refreshComplete()
    }

    fun finishLoading() {
        listView.refreshComplete()
        listView.loadMoreComplete()
    }

    fun setNoMoreData() {
        listView.setNoMore(true)
    }

    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
        finishLoading()
        showContent()
    }

    fun showNetworkError() {
        showNoNetworkView()
    }
}
