/*
 * Shows a paged list of finished visits. The paging matches AllVisitListFragment but requests type
 * 2 from VisitMainListAPI. loadData sets a page size of 15 and refreshes from page 1. onLoadMore
 * moves to the next page, and onLoadFailed steps back one page. Every row uses VisitListItem
 * whatever its status. A retry tap or an event with code 20004 reloads from the first page.
 */
package com.renmetra.yzf.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.visit.api.VisitMainListAPI
import com.renmetra.yzf.modelxwwy.visit.item.VisitListItem
import com.renmetra.yzf.modelxwwy.visit.model.VisitListModel
import com.renmetra.yzf.modelxwwy.visit.ui.VisitDetailActivity
import com.renmetra.yzf.net.http.manager.RequestManager

/**
 * Description: 已完成的拜访记录
 */
class FinishedListFragment : AbsBaseRecyclerListFragment() {

    /**
     * Page number starts at 1 and is sent with every request. onRefresh() resets it to 1.
     */
    private var mIndex = 1

    /**
     * This runs when the lazy-loading base fragment triggers the load.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        this.setPageSize(15)
        this.onRefresh()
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

    private fun requestData() {
        // Type 2 selects this list's records, where AllVisitListFragment passes 0.
        RequestManager.execute(VisitMainListAPI(this, 2, mIndex))
    }

    override fun onLoadFailed() {
        super.onLoadFailed()
        // Rolls back the page advanced by onLoadMore(), so a retry asks for the same page again.
        mIndex--
    }

    override fun createItemBinder(position: Int): ItemBinder<*> {
        // The binder doesn't depend on position, so every row looks the same.
        return VisitListItem(context)
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val docModel = this.items[position] as VisitListModel
        // A null visitId ends the click with no navigation.
        val visitId = docModel.visitId ?: return
        VisitDetailActivity.toVisitDetail(context, visitId, docModel.cptype, docModel.visitName)
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        // Shows loading in place of the no-network page before the refresh request goes out.
        showPageState(STATE_LOADING)
        onRefresh()

    }

    override fun onEvent(eventCenter: EventMessage?) {
        super.onEvent(eventCenter)
        if (eventCenter != null) {
            // Only code 20004 triggers a reload, and it restarts at page 1.
            if (eventCenter.code == 20004) {
                onRefresh()
            }
        }
    }

    override fun isLazyLoad(): Boolean = true

    override fun getListMode(): Int = 1236

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
