/*
 * Shows a paged list of customers fetched through VisitCustomerAPI, 15 rows per page, and returns
 * the tapped customer to the previous screen. Every request sends the current page number and the
 * current search text. In search mode the list stays empty until an event with code 1103 brings
 * the search text, which then restarts loading from page 1. Tapping a row posts that customer in
 * an event with code 20003, then finishes the host activity with RESULT_OK.
 */
package com.renmetra.yzf.modelxwwy.visit.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.visit.api.VisitCustomerAPI
import com.renmetra.yzf.modelxwwy.visit.item.VisitCustomerItem
import com.renmetra.yzf.modelxwwy.visit.model.VisitCustomerModel
import com.renmetra.yzf.net.http.manager.RequestManager

class VisitCustomerFragment : AbsBaseRecyclerListFragment() {

    private var searchContent: String? = null
    private var isSearch = false
    /**
     * For example, if loading page 3 fails, the index drops back to 2, so the next load-more
     * requests page 3 again.
     */
    private var mIndex = 1

    override fun createItemBinder(position: Int): ItemBinder<*> = VisitCustomerItem()

    override fun loadData(savedInstanceState: Bundle?) {

        setPageSize(15)

        // The arguments bundle must be set, or the !! throws; a missing key means normal list
        // mode.
        isSearch = arguments!!.getBoolean(EXTRA_IS_SEARCH, false)

        if (!isSearch) {
            onRefresh()
        } else {
            showPageState(STATE_CONTENT)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Reset before requesting so a refresh starts again at the first page.
        mIndex = 1
        requestData()


    }

    override fun onLoadMore() {
        super.onLoadMore()
        mIndex += 1
        requestData()
    }

    private fun requestData() {
        val visitCustomerAPI = VisitCustomerAPI(this, mIndex, searchContent)
        RequestManager.execute(visitCustomerAPI)
    }


    override fun onLoadFailed() {
        super.onLoadFailed()
        // the failed page is not counted
        mIndex -= 1
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // Assumes every list item is a VisitCustomerModel; any other type makes this cast throw.
        val visitCustomerModel = items[position] as VisitCustomerModel
        postEvent(EventMessage(20003, visitCustomerModel))
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    override fun onEvent(eventCenter: EventMessage?) {
        super.onEvent(eventCenter)
        // The event data must be a String, or the cast throws.
        if (isSearch && eventCenter != null && 1103 == eventCenter.code) {
            searchContent = eventCenter.data as String
            showPageState(STATE_LOADING)
            onRefresh()
        }
    }

    override fun getListMode(): Int {
        return 1236
    }

    companion object {

        val EXTRA_IS_SEARCH = "extra_is_search"
    }
}
