/*
 * Binds one CustomerData row into item_customer_common, showing its uname and code and alternating
 * the row background by position.
 */
package com.renmetra.yzf.modelxwwy.charge.common.item

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.renmetra.yzf.R
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.modelxwwy.customermanage.model.CustomerData
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder

class CommonCustomerListItem : ItemBinder<CustomerData>() {

    override fun getLayoutId(): Int {
        return R.layout.item_customer_common
    }

    /**
     * Left empty: all view work happens in bindItem.
     */
    override fun attachItemView(contentView: View?) {

    }

    override fun bindItem(holder: RecyclerViewHolder, item: CustomerData, position: Int) {
        val itemView = holder.itemView

        // The !! turns a missing view id into an immediate NullPointerException.
        itemView.findViewById<TextView>(R.id.tvItemName)!!.text = item.uname
        itemView.findViewById<TextView>(R.id.tvItemCode)!!.text = item.code
        // Even positions get white and odd ones f7f7f7, so positions 0, 1, 2 come out white, grey,
        // white. Both branches set a colour, so a recycled view never keeps the previous row's
        // shade.
        if (position % 2 == 0) {
            itemView.findViewById<RelativeLayout>(R.id.customer_list_item)!!.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            itemView.findViewById<RelativeLayout>(R.id.customer_list_item)!!.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.app_color_bg_f7f7f7))

        }
    }
}
