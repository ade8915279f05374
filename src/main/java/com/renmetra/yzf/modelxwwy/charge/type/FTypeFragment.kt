package com.renmetra.yzf.modelxwwy.charge.type

import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.net.http.manager.RequestManager

class FTypeFragment : AbsBaseRecyclerListFragment() {

    override fun getMode(): Int = 1237

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return FeeTypeAdapterItem()
    }

    override fun init(savedInstanceState: Bundle?) {
        setupRecyclerView()
        // The first load goes through refresh(), so super.refresh() runs before the request.
        refresh()
    }

    override fun refresh() {
        super.refresh()
        requestData()
    }

    private fun requestData() {
        RequestManager.execute(ContractTypeLoadTask(this))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)

        // Unlike the contract list, the item is posted uncast, and finish runs without setting a
        // result.
        postEvent(EventMessage(2024, item))
        activity!!.finish()
    }

    override fun onNoNetworkClick(view: View?) {
        super.onNoNetworkClick(view)
        // The page is reset to 1 so a retry after a network failure starts from the first page.
        setPage(1)
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
