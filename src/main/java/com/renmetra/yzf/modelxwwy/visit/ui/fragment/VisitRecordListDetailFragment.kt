/*
 * Shows a list of visit records handed in through the fragment arguments instead of fetched,
 * binding every row with the LINE bottom style.
 */
package com.renmetra.yzf.modelxwwy.visit.ui.fragment

import android.os.Bundle
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment
import com.renmetra.yzf.modelxwwy.visit.item.VisitRecordListItem
import com.renmetra.yzf.modelxwwy.visit.model.VisitRecordModel

class VisitRecordListDetailFragment : AbsBaseRecyclerListFragment() {

    companion object {
        val EXTRA_LIST_DATA = "EXTRA_LIST_DATA"
    }

    override fun loadData(savedInstanceState: Bundle?) {

        // The arguments bundle must exist and hold an ArrayList of VisitRecordModel under
        // EXTRA_LIST_DATA, or the !! or the cast throws.
        val list:ArrayList<VisitRecordModel> = arguments!!.getSerializable(EXTRA_LIST_DATA) as ArrayList<VisitRecordModel>

        replaceItems(list)
    }

    override fun createItemBinder(position: Int): ItemBinder<*> {
        return VisitRecordListItem(VisitRecordListItem.BottomSTYLE.LINE)
    }
}
