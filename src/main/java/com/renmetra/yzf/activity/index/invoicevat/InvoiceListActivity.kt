/*
 * Paged list of the invoices of one kind and period. The activity holds the paging state and the
 * row list. An InvoiceTypeListHandler built with this activity reads getPage, getInvoiceType and
 * getPeriod and works on getDataList, and notifyDataChanged, setNoMoreData, finishLoading and
 * showNetworkError are public so the screen can be updated afterwards. The first load and a retry
 * pass mode 1, a pull to refresh passes mode 0, and scrolling for more passes mode 2.
 */
package com.renmetra.yzf.activity.index.invoicevat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.invoicevat.adapter.InvoiceTypeListAdapter
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATTypeListDao
import com.renmetra.yzf.activity.index.invoicevat.handlers.InvoiceTypeListHandler
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView

/**
 * The invoices of one kind (fplx) and one date of the summary, 20 a page; a row opens the
 * invoice.
 */
class InvoiceListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {

    companion object {
        private const val EXTRA_TYPE = "invoice_type"
        private const val EXTRA_PERIOD = "invoice_period"

        /** The summary's top block: kind "0". */
        fun getTopListType(): String = "0"

        /** The summary's bottom block: the other kind. */
        fun getBottomListType(): String = "1"

        fun start(context: Context, type: String, rq: String?) {
            context.startActivity(Intent(context, InvoiceListActivity::class.java)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_PERIOD, rq))
        }
    }

    /**
     * Page to request: load(mode) resets it to 1 and onLoadMore raises it before posting, so after
     * the first page a scroll asks for page 2.
     */
    private var page = 1
    /**
     * This is a val, so the adapter keeps seeing this same list; rows must be changed in place and
     * followed by notifyDataChanged.
     */
    private val dataList = arrayListOf<InvoiceVATTypeListDao>()
    private lateinit var adapter: InvoiceTypeListAdapter

    override val layoutID: Int get() = R.layout.activity_invoice_list

    override val needStatusView: View? get() = findViewById(R.id.invoice_type_list)

    private val listView: XRecyclerView get() = findViewById<XRecyclerView>(R.id.invoice_type_list)!!

    fun getPage(): Int = page

    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * A missing kind falls back to the top block's kind "0".
     */
    fun getInvoiceType(): String = intent.getStringExtra(EXTRA_TYPE) ?: getTopListType()

    fun getPeriod(): String = intent.getStringExtra(EXTRA_PERIOD) ?: ""

    fun getDataList(): ArrayList<InvoiceVATTypeListDao> = dataList

    override fun initView() {
        // The period doubles as the screen title.
        findViewById<TextView>(R.id.titleTextView)!!.text = getPeriod()
        adapter = InvoiceTypeListAdapter(this, dataList, getInvoiceType())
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
        HttpManager.getInstance().repost(this, InvoiceTypeListHandler(this, 2))
    }

    /** Mode 1 is the first load (with the waiting dialog), 0 a refresh. */
    private fun load(mode: Int) {
        page = 1
        // Clears an earlier end-of-list mark so that scrolling can load more again after a
        // refresh.
        listView.setNoMore(false)
        HttpManager.getInstance().repost(this, InvoiceTypeListHandler(this, mode))
    }

    fun finishLoading() {
        // Ends both the pull-to-refresh and the load-more indicator, whichever was running.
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
