/*
 * Puts a new FinancialListFragment into financial_container through the child fragment manager. It
 * also opens the financial search screen when the search bar row is tapped. The list fragment is
 * kept in a field so the host can reach it through getFinancialListFragment.
 */
package com.renmetra.yzf.modelxwwy.financial.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseFragment
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialSearchActivity

class FinancialFragment : AbsBaseFragment() {

    /**
     * Null until initViews runs. Each call of initViews swaps in a new instance.
     */
    private var financialListFragment: FinancialListFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_financial
    }

    override fun initViews(savedInstanceState: Bundle?, contentView: View) {
        val listFragment = FinancialListFragment()
        financialListFragment = listFragment
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.financial_container, listFragment).commit()
        contentView.findViewById<LinearLayout>(R.id.ll_common_tosearch_container)!!.setOnClickListener { v->
            FinancialSearchActivity.toSearchFinancial(requireContext())
        }
    }

    fun getFinancialListFragment(): FinancialListFragment? {
        return financialListFragment
    }
}
