package com.renmetra.yzf.modelxwwy.financial.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseFragment
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialSearchActivity

/**
 * Hosts FinancialListFragment in financial_container and opens the financial search screen when
 * the search bar is tapped.
 */
class FinancialFragment : AbsBaseFragment() {

    private var financialListFragment: FinancialListFragment? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_financial
    }

    override fun init(savedInstanceState: Bundle?, contentView: View?) {
        offscreenPageLimit = 3
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.add(R.id.financial_container, FinancialListFragment()).commit()
        // requireView() throws IllegalStateException if the fragment's view does not exist yet, so
        // init must run after the content view is created.
        requireView().findViewById<LinearLayout>(R.id.ll_common_tosearch_container).setOnClickListener { v->
            FinancialSearchActivity.toSearchFinancial(requireContext())
        }
    }

    fun getFinancialListFragment(): FinancialListFragment? {
        return financialListFragment
    }
}
