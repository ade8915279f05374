/*
 * Runs the customer search by embedding CommonCustomerListFragment in search mode, using the query
 * type received from its caller with 13 as the default. BaseSearchActivity supplies the input, and
 * each key passed to toSearch is posted as event 1101 for the list.
 */
package com.renmetra.yzf.modelxwwy.charge.common.ui

import android.os.Bundle
import android.support.v4.app.Fragment

import com.renmetra.yzf.R
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.charge.common.ui.CommonCustomerActivity.Companion.EXTRA_QRYTYPE
import com.renmetra.yzf.modelxwwy.charge.common.ui.CommonCustomerActivity.Companion.QRTYPE_NORMAL_13
import com.renmetra.yzf.modelxwwy.charge.common.ui.fragment.CommonCustomerListFragment

class CommonCustomerSearchActivity : BaseSearchActivity() {


    override fun getFragment(): Fragment {
        val bundle = Bundle()
        // The isSearch flag makes the list wait for a key (event 1101) instead of loading all.
        bundle.putBoolean("isSearch", true)
        // The list here gets the same query type as the screen that opened the search.
        bundle.putInt(EXTRA_QRYTYPE, intent.getIntExtra(EXTRA_QRYTYPE, QRTYPE_NORMAL_13))
        return Fragment.instantiate(this, CommonCustomerListFragment::class.java.name, bundle)
    }

    override fun getSearchHint(): String {
        return getString(R.string.please_input_cname_or_code)
    }
    override fun toSearch(key: String?) {
        // The key is posted unchanged, including when it is null.
        postEvent(EventMessage(1101, key))
    }
    /**
     * No setup is needed beyond what BaseSearchActivity already does.
     */
    override fun initSearch() {
    }
}
