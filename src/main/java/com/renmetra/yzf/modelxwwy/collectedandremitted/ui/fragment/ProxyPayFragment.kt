package com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.collectedandremitted.adapter.ProxyPayItem
import com.renmetra.yzf.modelxwwy.collectedandremitted.model.ProxyPayItem as ProxyPayBean
import com.renmetra.yzf.modelxwwy.collectedandremitted.proxypay.ProxyPayTask
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity
import com.renmetra.yzf.net.http.manager.RequestManager

/**
 * 代收款项Fragment
 */
class ProxyPayFragment : AbsBaseRecyclerListFragment() {
    override fun onLoadMore() {
        super.onLoadMore()
        loadMoreRequest()
    }

    override fun createItemBinder(position: Int): ItemBinder<*> {
        return ProxyPayItem()
    }

    private var isSearch = false
    private var customerName: String? = null

    /**
     * Without arguments the unfiltered list loads immediately; in search mode view state 3 is
     * shown until a key arrives.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        //获取界面传递过来的值
        if (arguments != null) {
            isSearch = arguments!!.getBoolean("isSearch", false)
        }
        //判断是搜索界面，还是列表界面
        if (isSearch) {
            showPageState(STATE_CONTENT)
        } else {
            refreshRequest()
        }
    }

    //代收代缴列表请求
    private fun refreshRequest() {
        // The first page goes out as page 1, so load-more counts on from there; customerName stays
        // null until a search key arrives, and later refreshes reuse the last key.
        currentPage = 1
        RequestManager.execute(ProxyPayTask(this, customerName))
    }

    override fun onDataLoaded(datas: List<*>) {
        super.onDataLoaded(datas)
    }

    //加载更多
    private fun loadMoreRequest() {
        //当前页数
        currentPage++
        RequestManager.execute(ProxyPayTask(this, "$currentPage", customerName))
    }

    //页数
    private var currentPage = 1

    override fun getListMode(): Int {
        return 1236
    }

    override fun onEvent(eventCenter: EventMessage) {
        super.onEvent(eventCenter)
        // Events with code 112 are ignored unless this instance was opened for search; a null key
        // is passed on unchanged.
        if (eventCenter.code == 112 && isSearch) {
            //获取搜索值
            customerName = eventCenter.data as String?
            showPageState(STATE_LOADING)
            refreshRequest()
        }
    }

    override fun onNoNetworkClick(view: View) {
        super.onNoNetworkClick(view)
        refreshRequest()
    }

    override fun onLoadFailed() {
        // This matches the increment in loadMoreRequest: if page 3 fails, the counter returns to 2
        // and the next load-more asks for 3 again. A failed first page leaves it at 1.
        if (loadingMore) {
            currentPage--
        }
        super.onLoadFailed()
    }

    override fun onRefresh() {
        super.onRefresh()
        refreshRequest()
    }

    override fun onItemClick(view: View, item: Any, position: Int) {
        // Relies on items being an ArrayList of ProxyPayBean indexed like the rows; the item
        // argument is not used.
        ReportCommonDetailActivity.startProxyDetail(
            context,
            (items as ArrayList<ProxyPayBean>).get(position).itemCode
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
