/*
 * Shows paged visit search results fetched with qrytype = 0. loadData() only sets a page size of
 * 15 and shows the content state, so nothing is requested until onEvent() gets code 20002 (store
 * the keyword, then refresh) or 20004 (refresh). onRefresh() resets mIndex to 1 and onLoadMore()
 * advances it, both then calling requestData(), while onLoadFailed() steps mIndex back. Rows are
 * bound according to each model's type, and tapping a row whose model has a visitId opens
 * VisitDetailActivity.
 */
package com.renmetra.yzf.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.net.http.manager.RequestManager
import com.renmetra.yzf.modelxwwy.visit.api.VisitMainListAPI
import com.renmetra.yzf.modelxwwy.visit.item.NoFinishedListItem
import com.renmetra.yzf.modelxwwy.visit.item.VisitListItem
import com.renmetra.yzf.modelxwwy.visit.model.VisitListModel
import com.renmetra.yzf.modelxwwy.visit.ui.VisitDetailActivity

class SearchVisitListFragment : AbsBaseRecyclerListFragment() {

    private var mIndex = 1
    /**
     * Kept across refreshes and load-more calls, so paging after a search keeps the same keyword
     * until the next 20002 event replaces it.
     */
    private var searchContent: String? = null

    override fun loadData(savedInstanceState: Bundle?) {
        setPageSize(15)
        // No request is sent here, so the first one waits for an event.
        showPageState(STATE_CONTENT)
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

    override fun onLoadFailed() {
        super.onLoadFailed()
        // Gives back the page onLoadMore() moved on to, so the next attempt asks for it again.
        mIndex--
    }

    /**
     * Sends qrytype = 0, where the other visit lists send qrytype = 1. searchContent stays null until
     * the first search event.
     */
    private fun requestData() = RequestManager.execute(VisitMainListAPI(this, qrytype = 0, index = mIndex, cusname = searchContent))

    /**
     * Reads the model at the same position, so items must already hold that row; type 2 gets
     * VisitListItem, and every other type value gets NoFinishedListItem.
     */
    override fun createItemBinder(position: Int): ItemBinder<*> = when ((items[position] as VisitListModel).type) {
        2 -> VisitListItem(context!!)
        else -> NoFinishedListItem(context!!)
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        with(items[position] as VisitListModel) {
            VisitDetailActivity.start(context!!, visitId ?: return, name, date)
        }
    }


    override fun onEvent(eventCenter: EventMessage?) {
        super.onEvent(eventCenter)
        eventCenter?.also {
            when (it.code) {
                // search keyword submitted
                20002 -> {
                    // data must be a String, or this unchecked cast throws ClassCastException
                    // before the refresh starts.
                    searchContent = it.data as String
                    showPageState(STATE_LOADING)
                    onRefresh()
                }
                // list refresh request
                20004 -> {
                    onRefresh()
                }
            }
        }
    }

    override fun getListMode(): Int = 1236
}
