/*
 * Lists fee types from ContractTypeLoadTask and reports the one the user taps. The first load, a
 * refresh and the no-network retry all go through onRefresh to requestData. A click posts the
 * clicked item as event 2024 and finishes the activity.
 */
package com.renmetra.yzf.modelxwwy.charge.type

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.net.http.manager.RequestManager

class FTypeFragment : AbsBaseRecyclerListFragment() {

    override fun getListMode(): Int = 1237

    override fun createItemBinder(position: Int): ItemBinder<*> {
        return FeeTypeAdapterItem()
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // The first load goes through onRefresh(), so super.onRefresh() runs before the request.
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        requestData()
    }

    private fun requestData() {
        // Passes this fragment to the task.
        RequestManager.execute(ContractTypeLoadTask(this))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)

        // Sends the item argument as given; nothing here checks or casts its type.
        postEvent(EventMessage(2024, item))
        // No setResult is called, so a caller waiting for a result gets RESULT_CANCELED.
        activity!!.finish()
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        // The list is not paged (mode 1237): a retry loads it again.
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
