/*
 * Shows a paged list of sign records, asking SignListApi for ten rows per page; the request calls
 * back into this fragment's onDataLoaded, onDataLoadedWithCode or onLoadFailed. First load,
 * refresh and load-more all share pageIndex: refresh resets it to 1, load-more advances it before
 * sending, and a failure undoes that advance. Only the first load keeps the request's default show
 * flag of true, while refresh and load-more pass false.
 */
package com.renmetra.yzf.activity.index.sign

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.activity.index.sign.api.SignListApi
import com.renmetra.yzf.activity.index.sign.dao.SignRecordListModel
import com.renmetra.yzf.activity.index.sign.item.SignRecordListItem
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.sign.SignRecordListActivity
import com.renmetra.yzf.net.HttpManager

class SignRecordListFragment : AbsBaseRecyclerListFragment() {
    private var pageIndex = 1
    override fun loadData(savedInstanceState: Bundle?) {
        // pageSize is set only here, so refresh and load-more keep using these 10 rows.
        pageSize = 10
        HttpManager.getInstance().repost(context, SignListApi(this, pageIndex, pageSize))
    }

    override fun createItemBinder(viewType: Int): ItemBinder<*> =SignRecordListItem(context!!)

    override fun onLoadMore() {
        super.onLoadMore()
        // Advanced before the request so it asks for the next page, for example 1 becomes 2, and
        // onLoadFailed steps it back if that page fails.
        pageIndex += 1
        HttpManager.getInstance().repost(context, SignListApi(this, pageIndex, pageSize,false))
    }

    override fun onRefresh() {
        super.onRefresh()
        // Back to the first page so the list restarts from the top.
        pageIndex = 1
        HttpManager.getInstance().repost(context, SignListApi(this, pageIndex, pageSize,false))
    }

    override fun onLoadFailed() {
        super.onLoadFailed()
        // Only a failed load-more gives its page back; a failed first load or refresh stays on
        // page 1.
        if (pageIndex > 1) {
            pageIndex -= 1
        }
    }

    override fun getListMode(): Int =1236

    /**
     * Opened to pick a record (SignRecordListActivity.enterSelectSignRecord): the tapped record goes
     * back to the visit form as event 20001, and the list closes.
     */
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // A detached fragment has no host intent to read, so the tap is ignored.
        val host = activity ?: return
        if (host.intent.getIntExtra(SignRecordListActivity.EXTRA_SIGN_STATUS, 0) == SignRecordListActivity.STATUS_SIGN_SELECT_SINGLE
                && item is SignRecordListModel) {
            postEvent(EventMessage(20001, item))
            host.finish()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
