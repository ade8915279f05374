/*
 * Shows a paged list of common users in one of two modes, chosen by a fragment argument: a plain
 * list that loads its first page at once, or a search page that waits for a search event. Refresh,
 * load-more and search each send a CommonUserAPI request built with the page size and the current
 * search text. Load-more also passes the last item's id as a cursor. Tapping a row posts that user
 * as an event and closes the activity with RESULT_OK.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.potentialcustomer.item.CommonUserItemBinder
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.UserCommonModel
import com.renmetra.yzf.modelxwwy.potentialcustomer.api.CommonUserAPI
import com.renmetra.yzf.net.http.manager.RequestManager

/**
 * @desc 默认来显示通用用户列表
 */

class CommonUserListFragment : AbsBaseRecyclerListFragment() {

    /**
     * Set from the argument in loadData; until then onEvent ignores every search event.
     */
    private var isSearch: Boolean = false
    /**
     * Holds the last search text taken from an event; it stays null on the plain list, so refresh
     * and load-more there send no search text.
     */
    private var searchContent: String? = null

    companion object {
        /**
         * 是否是搜索页
         */
        val EXTRA_IS_SEARCH: String = "extra_is_search"
    }

    // the search page uses a different list mode
    override fun getListMode(): Int {
        return if (arguments!!.getBoolean(EXTRA_IS_SEARCH, false)) 1237 else
            1236
    }


    override fun loadData(savedInstanceState: Bundle?) {
        // Set before any request, since every CommonUserAPI built here reads pageSize.
        this.setPageSize(15)
        isSearch = arguments!!.getBoolean(EXTRA_IS_SEARCH, false)
        // In search mode no request goes out here; the list shows its content state until a search
        // event arrives.
        if (!isSearch) {
            RequestManager.execute(CommonUserAPI(this, this.pageSize))

        } else {
            //如果是搜索页，默认显示，输入搜索内容
            showPageState(STATE_CONTENT)
        }
    }

    override fun createItemBinder(position: Int): ItemBinder<*> {
        return CommonUserItemBinder() as ItemBinder<*>
    }

    override fun onRefresh() {
        super.onRefresh()
        RequestManager.execute(CommonUserAPI(this, this.pageSize, searchContent))
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The last loaded item's id is the cursor for the next page; after 15 items, the 15th
        // item's getLastId is sent.
        var model = this.getItems().get(getItems().size - 1) as UserCommonModel
        RequestManager.execute(CommonUserAPI(this, this.pageSize, searchContent, model.getLastId()))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        var model = this.getItems().get(position) as UserCommonModel
        // The chosen user is posted before the activity finishes, so listeners get it along with
        // RESULT_OK.
        postEvent(EventMessage(1100, model))
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    override fun onEvent(event: EventMessage?) {
        super.onEvent(event)
        if (isSearch && event != null && 1102 == event.getCode()) {
            // Stored so that later refresh and load-more calls keep the same filter.
            searchContent = event.getData() as String
            RequestManager.execute(CommonUserAPI(this, this.pageSize, event.getData() as String))
        }
    }
}
