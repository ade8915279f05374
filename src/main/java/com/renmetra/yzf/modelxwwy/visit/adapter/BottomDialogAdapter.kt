/*
 * Binds customer categories as single-choice rows in a recycler list. An item with status 1 is
 * drawn blue, and any other status is drawn gray. Tapping a row rewrites the status of every item
 * so that only the tapped one is 1. It then redraws all rows and reports the chosen name and id to
 * the EditVisitPage given at construction. The status fields of the passed-in items are the
 * selection state, so those objects are changed in place.
 */
package com.renmetra.yzf.modelxwwy.visit.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.visit.EditVisitPage
import com.renmetra.yzf.modelxwwy.visit.model.CustomerCategoryModel
import com.renmetra.yzf.view.xrecyclerview.adapter.CommonRecyclerAdapter
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder

/**
 * describe:客户类别分类适配器
 **/

class BottomDialogAdapter(context: Context?, datas: List<CustomerCategoryModel>, page: EditVisitPage) : CommonRecyclerAdapter<CustomerCategoryModel>(context, datas) {


    private val mContext: Context?

    private var mDatas: List<CustomerCategoryModel> = datas

    /**
     * Gets the chosen category's name and id on every tap.
     */
    private val mPage: EditVisitPage = page

    init {
        this.mContext=context
    }

    /**
     * holder, item and mContext must be non-null, or the !! assertions throw while binding.
     */
    override fun bindItem(holder: RecyclerViewHolder?, item: CustomerCategoryModel?, position: Int) {

        var tv_cates_item = holder!!.getView(R.id.tv_item_category) as TextView
        var iv_tag = holder.getView(R.id.iv_circle_status) as ImageView
        tv_cates_item.text = item!!.name
        if (item.status == 1) {
            tv_cates_item.setTextColor(ContextCompat.getColor(mContext!!, R.color.blue_color))
            iv_tag.setImageResource(R.drawable.circle_blue)
        } else {
            tv_cates_item.setTextColor(ContextCompat.getColor(mContext!!, R.color.app_color_text_6d6f74))
            iv_tag.setImageResource(R.drawable.circle_gray)
        }
        // The listener uses the position from bind time. notifyDataSetChanged rebinds every row,
        // so the listeners are refreshed after each tap. For example, tapping position 2 of four
        // rows leaves the statuses 0, 0, 1, 0.
        tv_cates_item.setOnClickListener {

            // only the clicked category stays selected
            mDatas.forEachIndexed { index, customerCategoryModel ->

                customerCategoryModel.status = if (position == index) 1 else 0
            }
            notifyDataSetChanged()
            // The list has already been redrawn here. A null name or id then throws before the
            // page is updated.
            mPage.updateCustomerCategoryUI(item.name!!, item.id!!)
        }


    }

    override fun getItemLayoutId(position: Int, item: CustomerCategoryModel?): Int {
        return R.layout.item_visit_dialog_bottom
    }

}
