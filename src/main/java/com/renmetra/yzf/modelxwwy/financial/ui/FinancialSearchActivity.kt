/*
 * Search screen for the financial list that combines a chosen state filter with typed text. The
 * filter options are built in initSearch, the first one is selected, and its label is shown.
 * Choosing a filter from the popup or submitting the search reads the current filter and edit
 * text, then posts event 2017 carrying both. The list fragment is created with the isSearch flag
 * set.
 */
package com.renmetra.yzf.modelxwwy.financial.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.financial.model.KeyValuePair
import com.renmetra.yzf.modelxwwy.financial.item.TypeItem
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialListFragment
import com.renmetra.yzf.view.RankingClassifyPopup

class FinancialSearchActivity :BaseSearchActivity(){


    companion object {
        /**
         * Starts the activity with no extras; all filter state is built in initSearch.
         */
        fun toSearchFinancial(context: Context) {
            context.startActivity(Intent(context, FinancialSearchActivity::class.java))
        }
    }

    /**
     * Null until initSearch runs, and doSearch force-unwraps it, so initSearch must come first.
     */
    var mCurrentType :TypeItem?=null

    /**
     * 未处理
     */
    val SEARCH_KEY_STATE_UNHANDLE = "0"
    /**
     * 暂存中
     */
    val SEARCH_KEY_STATE_TEMPORARY = "101"
    /**
     * 已退回
     */
    val SEARCH_KEY_STATE_RETURNED = "80"
    /**
     * 已制证
     */
    val SEARCH_KEY_STATE_DONE = "100"

    val SEARCH_KEY_STATE_ALL = ""
    /**
     * List order sets the popup order, and index 0 is the default selection.
     */
    private val mTypeList = ArrayList<TypeItem>()

    override fun initSearch() {
        // The second argument is read back as typeDes in doSearch and sent as the event key.
        mTypeList.add(TypeItem("全部", SEARCH_KEY_STATE_ALL))
        mTypeList.add(TypeItem("未处理", SEARCH_KEY_STATE_UNHANDLE))
        mTypeList.add(TypeItem("暂存中", SEARCH_KEY_STATE_TEMPORARY))
        mTypeList.add(TypeItem("已退回", SEARCH_KEY_STATE_RETURNED))
        mTypeList.add(TypeItem("已制证", SEARCH_KEY_STATE_DONE))

        mCurrentType = mTypeList[0]

        findViewById<TextView>(R.id.tv_search_select_condition)!!.text = mCurrentType!!.text

        findViewById<LinearLayout>(R.id.ll_search_select_condition_click)!!.setOnClickListener {
            // The popup is anchored to the search bar layout, not to the clicked view.
            findViewById<LinearLayout>(R.id.layout_rl_search_notime)!!.let {
                showPopupMenu(it)
            }
        }
    }


    /**
     * 弹出条件选择
     */
    private fun showPopupMenu(view: View) {
        hideKeyboard()
        RankingClassifyPopup(this, mTypeList, view, object : RankingClassifyPopup.OnClassifySelectListener {
            override fun onDismissed() {
            }

            override fun onClassifySelected(index: Int, typeItem: TypeItem) {
                // Choosing a filter updates the label and searches right away with the current
                // text.
                mCurrentType = typeItem
                findViewById<TextView>(R.id.tv_search_select_condition)!!.text = mCurrentType!!.text
                doSearch()
            }
        })
    }

    override fun getFragment(): Fragment {
        val fragment = FinancialListFragment()
        // The flag is put in the arguments so the list fragment knows it is inside the search
        // screen.
        fragment.arguments = Bundle().apply { putBoolean("isSearch", true) }
        return fragment
    }

    override fun getSearchTopLayoutId(): Int {
        return R.layout.include_common_search_edit_select_condition
    }

    /**
     * The key argument is ignored, and the text is read again from the edit field.
     */
    override fun toSearch(key: String?) {
        doSearch()
    }

    private fun doSearch() {
        mCurrentType!!.let {
            val left = it.typeDes
            val right = if (findViewById<EditText>(R.id.et_common_search_)!!.text==null)"" else findViewById<EditText>(R.id.et_common_search_)!!.text.toString()

            // For example, choosing the second entry and typing "abc" posts KeyValuePair("0",
            // "abc").
            postEvent(EventMessage(2017, KeyValuePair(left,right)))
        }
    }
}
