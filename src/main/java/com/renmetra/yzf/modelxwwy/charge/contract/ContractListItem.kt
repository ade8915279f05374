/*
 * Fills one item_charge_contract row from a ChargeContractModel by writing four of its fields into
 * TextViews. It keeps no state of its own, and attachItemView does nothing.
 */
package com.renmetra.yzf.modelxwwy.charge.contract

import android.view.View
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.modelxwwy.charge.model.ChargeContractModel
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder

class ContractListItem : ItemBinder<ChargeContractModel>() {
    override fun getLayoutId(): Int {
        return R.layout.item_charge_contract
    }

    /**
     * Every view is looked up again on each bind, because attachItemView caches nothing.
     */
    override fun bindItem(holder: RecyclerViewHolder, item: ChargeContractModel, position: Int) {
        val itemView = holder.itemView
        // The "!!" throws if the layout lacks one of these ids.
        itemView.findViewById<TextView>(R.id.tvItemName)!!.text = item.bankName
        itemView.findViewById<TextView>(R.id.tvItemCode)!!.text = item.remark
        itemView.findViewById<TextView>(R.id.tvItemJe)!!.text = item.cashAmount
        itemView.findViewById<TextView>(R.id.tvItemTime)!!.text = item.customerId
    }

    override fun attachItemView(contentView: View?) {
    }
}
