/*
 * Shows a paged list of contracts, fetched by sending ContractDataRequest through RequestManager.
 * With the isSearch argument set, nothing loads at start. The page waits for event 111, keeps that
 * query's key and value, then refreshes. Load-more passes the last item's time as a cursor, and
 * tapping an item opens its detail screen.
 */
package com.renmetra.yzf.modelxwwy.managereport.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.net.http.manager.RequestManager
import com.renmetra.yzf.modelxwwy.managereport.adapter.ContractInfoAdapter
import com.renmetra.yzf.modelxwwy.managereport.model.ContractBean
import com.renmetra.yzf.modelxwwy.managereport.query.ContractQuery
import com.renmetra.yzf.modelxwwy.managereport.request.ContractDataRequest
import com.renmetra.yzf.modelxwwy.managereport.ui.ContractInfoDetailActivity

class ContractInfoFragment : AbsBaseRecyclerListFragment() {


    /**
     * Search key taken from the ContractQuery key of event 111.
     */
    private var mSearchContent: String? = null
    /**
     * Time of the last loaded item, set on each load-more.
     */
    private var mYear: String? = null
    /**
     * Search value taken from the ContractQuery value of event 111.
     */
    private var ts: String? = null
    /**
     * Read once from arguments in loadData. It decides whether the key and ts are sent and whether
     * event 111 is acted on.
     */
    private var isSearch: Boolean = false


    override fun loadData(savedInstanceState: Bundle?) {
        if (arguments != null) {
            isSearch = arguments!!.getBoolean("isSearch", false)
        }
        // In search mode the content state is shown and no request goes out until a query arrives
        // by event.
        if (isSearch) {
            showPageState(STATE_CONTENT)
            return
        } else {
            refreshRequest()
        }

    }

    override fun onEvent(eventCenter: EventMessage) {
        super.onEvent(eventCenter)
        // Only search pages react. Event 111 must carry a ContractQuery, or the cast on the next
        // line throws.
        if (eventCenter.code == 111 && isSearch) {
            val data = eventCenter.data as ContractQuery
            mSearchContent = data.key
            ts = data.value
            // The loading state covers the list while the first page for the new query is fetched.
            showPageState(STATE_LOADING)
            refreshRequest()
        }
    }


    override fun onRefresh() {
        super.onRefresh()
        refreshRequest()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        loadMoreRequest()
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // Reads items by position, so the adapter's order must match items.
        val mDataBean = items[position] as ContractBean.DataBean
        ContractInfoDetailActivity.start(context, mDataBean.contractid, mDataBean.corpkna, mDataBean.corpkco)
    }

    override fun createItemBinder(position: Int): ItemBinder<*> {
        return ContractInfoAdapter()
    }

    override fun getListMode(): Int {
        return 1236
    }


    /**
     * 上拉加载
     */
    private fun loadMoreRequest() {
        // Needs at least one loaded item. That item's time becomes mYear, the point the next page
        // continues from.
        val dataBean = items[items.size - 1] as ContractBean.DataBean
        mYear = dataBean.time
        // Outside search mode the key is null and ts is an empty string.
        val contractDataRequest = ContractDataRequest(this, if (isSearch) mSearchContent else null, mYear, if (isSearch) ts else "", null)
        RequestManager.execute(contractDataRequest)
    }


    /**
     * 下拉刷新
     */
    private fun refreshRequest() {
        // Unlike load-more, no mYear cursor is passed.
        RequestManager.execute(ContractDataRequest(this, if (isSearch) mSearchContent else null, if (isSearch) ts else "", null))
    }
}
