/*
 * Pages through visit history records. loadData reads the corpk_id and cptype arguments and starts
 * a refresh. Each refresh or load-more then sends a VisitHistoryRecordApi request for page mIndex,
 * and every row is bound with the BLOCK bottom style. mIndex is the shared page counter: refresh
 * resets it to 1, load more advances it before the request, and a failed load steps it back.
 */
package com.renmetra.yzf.modelxwwy.visit.ui.fragment

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.net.http.manager.RequestManager
import com.renmetra.yzf.modelxwwy.visit.api.VisitHistoryRecordApi
import com.renmetra.yzf.modelxwwy.visit.item.VisitRecordListItem
import com.renmetra.yzf.modelxwwy.visit.ui.VisitRecordActivity

class VisitRecordListFragment : AbsBaseRecyclerListFragment() {

    private var corpk_id: String? = null
    private var cptype: String? = null
    private var mIndex: Int = 1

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
        RequestManager.execute(VisitHistoryRecordApi(this, corpk_id, cptype, mIndex))
    }

    override fun onLoadFailed() {
        super.onLoadFailed()
        // Undoes the advance made in onLoadMore, so a retry asks for the same page again: if page
        // 3 fails, mIndex returns to 2 and the next load more requests 3 again.
        --mIndex
    }

    override fun getListMode(): Int {
        // list mode value passed to the base fragment
        return 1236
    }

    override fun loadData(savedInstanceState: Bundle?) {
        corpk_id = arguments!!.getString(VisitRecordActivity.EXTRA_VISIT_HISTORY_CORPK_ID, null)
        cptype = arguments!!.getString(VisitRecordActivity.EXTRA_VISIT_HISTORY_CPTYPE, null)
        onRefresh()
    }

    override fun createItemBinder(position: Int): ItemBinder<*> {
        return VisitRecordListItem(VisitRecordListItem.BottomSTYLE.BLOCK)
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        onRefresh()
    }
}
