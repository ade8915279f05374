/*
 * Loads the contracts for one corp id and reports the one the user taps. loadData reads the corp
 * id from the fragment arguments, keeps it, and starts ContractInfoLoadTask. onRefresh runs the
 * same task again with the kept id. ContractListItem draws each row. A click posts the chosen
 * ChargeContractModel in event 2023, then closes the activity with RESULT_OK.
 */
package com.renmetra.yzf.modelxwwy.charge.contract

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.charge.model.ChargeContractModel
import com.renmetra.yzf.net.http.manager.RequestManager

class ChargeContractListFragment : AbsBaseRecyclerListFragment() {

    override fun getListMode(): Int = 1234

    /**
     * Kept so that onRefresh can reuse it; it is null until loadData has run.
     */
    private var mCorpId: String? = null


     override fun loadData(savedInstanceState: Bundle?) {
        // The "!!" throws if the fragment was created without arguments. The "" default applies
        // when the key is absent or its value is null.
        mCorpId = arguments!!.getString(ChargeContractInfoActivity.EXTRA_CORPID, "")
        RequestManager.execute(ContractInfoLoadTask(this, mCorpId))
    }

    override fun createItemBinder(position: Int): ItemBinder<*> {
        return ContractListItem()
    }

    override fun onRefresh() {
        super.onRefresh()
        RequestManager.execute(ContractInfoLoadTask(this, mCorpId))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // Reads from items by position rather than from the item parameter; the cast throws if
        // that entry is not a ChargeContractModel.
        val contract = items[position] as ChargeContractModel
        postEvent(EventMessage(2023, contract))
        // The contract travels only through the event; the result carries no data Intent.
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
