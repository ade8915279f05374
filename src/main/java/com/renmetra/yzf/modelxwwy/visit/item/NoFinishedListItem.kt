/*
 * Fills one row of a visit list with a VisitListModel: the company name, contact name, phone,
 * planned time and actual time. attachItemView stores the row's root view, and bindItem finds
 * every child view through that stored root. So attachItemView must run before bindItem, or the !!
 * on mRootView throws. Tapping the phone dials it, and tapping the time block opens that visit's
 * record.
 */
package com.renmetra.yzf.modelxwwy.visit.item

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.modelxwwy.visit.model.VisitListModel
import com.renmetra.yzf.modelxwwy.visit.ui.VisitRecordActivity
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder

class NoFinishedListItem(context: Context) : ItemBinder<VisitListModel>() {
    private val mContext: Context? = context
    private var mRootView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.item_visit_list_nofinish
    }

    /**
     * Only the latest view is kept, and every later bindItem call writes into it.
     */
    override fun attachItemView(contentView: View?) {
        mRootView = contentView
    }


    override fun bindItem(holder: RecyclerViewHolder?, item: VisitListModel?, position: Int) {
        // Opens the record screen with this item's cptype and corpkId. item is captured when the
        // row is bound, so a tap uses the item bound last.
        mRootView!!.findViewById<LinearLayout>(R.id.item_ll_visit_time_container)!!.setOnClickListener {
            //跳转详情
            VisitRecordActivity.toVisitRecord(mContext!!, item!!.cptype, item.corpkId)
        }
        mRootView!!.findViewById<TextView>(R.id.item_visit_nofinish_phone)!!.setOnClickListener {
            //拨打电话
            ResourceUtil.callPhone(mContext, mRootView!!.findViewById<TextView>(R.id.item_visit_nofinish_phone)!!.text.toString())
        }
        mRootView!!.findViewById<TextView>(R.id.item_visit_nofinish_corpname)!!.text = item!!.corpName
        mRootView!!.findViewById<TextView>(R.id.item_visit_nofinish_phone)!!.text = item.phone
        mRootView!!.findViewById<TextView>(R.id.item_visit_nofinish_name)!!.text = item.name
        mRootView!!.findViewById<TextView>(R.id.item_visit_nofinish_plantime_value)!!.text = item.planTime
        mRootView!!.findViewById<TextView>(R.id.item_visit_nofinish_actual_time)!!.text = item.actualTime
        // The time block only appears once a visit has an actual time. For example, actualTime
        // null or "" gives GONE, and "10:30" gives VISIBLE.
        mRootView!!.findViewById<LinearLayout>(R.id.item_ll_visit_time_container)!!.visibility = if (item.actualTime.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
