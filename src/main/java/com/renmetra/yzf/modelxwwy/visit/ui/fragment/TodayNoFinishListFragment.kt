/*
 * Lists visits fetched with qrytype = 1 and a bdate set to the current date, optionally narrowed
 * by a search keyword, in pages of 15. The "isSearch" argument decides how it starts: without it,
 * loadData() calls onRefresh() at once; with it, the page shows content and waits for a 20002
 * event to set searchContent. onRefresh() resets mIndex to 1 and onLoadMore() advances it, both
 * going through requestData(), while onLoadFailed() steps it back. Tapping a row whose model has a
 * visitId opens VisitDetailActivity.
 */
package com.renmetra.yzf.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.net.http.manager.RequestManager
import com.renmetra.yzf.util.DateUtil
import com.renmetra.yzf.modelxwwy.visit.api.VisitMainListAPI
import com.renmetra.yzf.modelxwwy.visit.item.NoFinishedListItem
import com.renmetra.yzf.modelxwwy.visit.model.VisitListModel
import com.renmetra.yzf.modelxwwy.visit.ui.VisitDetailActivity
import java.util.Date

/**
 * 今日待办
 */
class TodayNoFinishListFragment : AbsBaseRecyclerListFragment() {

    private var mIndex = 1
    private var searchContent: String? = null

    /**
     * Missing arguments and a missing key both count as false, so a fragment created without
     * arguments loads at once.
     */
    private fun isSearch(): Boolean = arguments?.getBoolean("isSearch", false) ?: false

    override fun loadData(savedInstanceState: Bundle?) {
        setPageSize(15)
        if (!isSearch()) onRefresh() else showPageState(STATE_CONTENT)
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

    /**
     * The date is formatted anew on each request, so paging past midnight asks for the new day
     * while earlier pages came from the previous day.
     */
    private fun requestData() = RequestManager.execute(VisitMainListAPI(this, qrytype = 1, index = mIndex, cusname = searchContent, bdate = DateUtil.getIsoDate.format(Date())))

    override fun onLoadFailed() {
        super.onLoadFailed()
        // Rolls back onLoadMore()'s increment so the failed page is requested again next time.
        mIndex--
    }

    override fun createItemBinder(position: Int): ItemBinder<*> = NoFinishedListItem(context!!)

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        with(items[position] as VisitListModel) {
            VisitDetailActivity.start(context!!, visitId ?: return, name, date)
        }
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        showPageState(STATE_LOADING)
        // Shows the loading state before the retry, which restarts from page 1 with any stored
        // keyword.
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
                // search keyword submitted
                20002 -> {
                    // The keyword stays in use for later load-more and 20004 refreshes, and the
                    // cast requires data to be a String.
                    searchContent = it.data as String
                    showPageState(STATE_LOADING)
                    onRefresh()
                }
            }


        }
    }

    override fun getListMode(): Int = 1236
}
