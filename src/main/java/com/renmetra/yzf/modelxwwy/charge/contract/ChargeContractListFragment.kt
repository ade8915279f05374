package com.renmetra.yzf.modelxwwy.charge.contract

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.AbsAdapterRecyclerItem
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.charge.model.ChargeContractModel
import com.renmetra.yzf.net.http.manager.RequestManager

class ChargeContractListFragment : AbsBaseRecyclerListFragment() {

    override fun getMode(): Int = 1234

    private var mCorpId: String? = null


     override fun init(savedInstanceState: Bundle?) {
        setupRecyclerView()
        // A missing corp id becomes an empty string, not null. The arguments bundle itself must be
        // set, or this throws.
        mCorpId = arguments!!.getString(ChargeContractInfoActivity.EXTRA_CORPID, "")
        RequestManager.execute(ContractInfoLoadTask(this, mCorpId))
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return ContractListItem()
    }

    override fun refresh() {
        super.refresh()
        RequestManager.execute(ContractInfoLoadTask(this, mCorpId))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // The cast assumes the list holds only ChargeContractModel items.
        val contract = items[position] as ChargeContractModel
        postEvent(EventMessage(2023, contract))
        // The chosen contract reaches listeners only through the posted event. The result carries
        // no data.
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
