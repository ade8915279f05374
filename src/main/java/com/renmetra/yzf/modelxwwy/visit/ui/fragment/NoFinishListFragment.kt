package com.renmetra.yzf.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.net.http.manager.RequestManager
import com.renmetra.yzf.modelxwwy.visit.api.VisitMainListAPI
import com.renmetra.yzf.modelxwwy.visit.item.NoFinishedListItem
import com.renmetra.yzf.modelxwwy.visit.model.VisitListModel
import com.renmetra.yzf.modelxwwy.visit.ui.VisitDetailActivity

class NoFinishListFragment : AbsBaseRecyclerListFragment() {

    /**
     * One-based page number for VisitMainListApi. onRefresh() resets it to 1 and onLoadMore() advances
     * it before each request.
     */
    private var mIndex = 1

    override fun loadData(savedInstanceState: Bundle?) {
        setPageSize(15)
        onRefresh()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        mIndex++
        requestData()
    }

    override fun onRefresh() {
        super.onRefresh()
        mIndex = 1
        requestData()
    }

    private fun requestData() = RequestManager.execute(VisitMainListAPI(this, qrytype = 1, index = mIndex))

    override fun onLoadFailed() {
        super.onLoadFailed()
        // Rolls back the increment made in onLoadMore(), so the next onLoadMore() asks again for the
        // page that failed instead of skipping it.
        mIndex--
    }

    override fun createItemBinder(position: Int): ItemBinder<*> = NoFinishedListItem(context!!)

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        with(items[position] as VisitListModel) {
            // A model without an id opens nothing. name and date are passed on as they are.
            VisitDetailActivity.start(context!!, visitId ?: return, name, date)
        }
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        showPageState(STATE_LOADING)
        onRefresh()
    }

    override fun onEvent(eventCenter: EventMessage?) {
        super.onEvent(eventCenter)
        eventCenter?.also {
            when (it.code) {
                // list refresh request
                20004 -> {
                    onRefresh()
                }
            }
        }
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun getListMode(): Int = 1236
}
