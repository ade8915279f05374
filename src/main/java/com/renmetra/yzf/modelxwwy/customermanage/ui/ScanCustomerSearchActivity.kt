/*
 * Hosts ScanCustomerListFragment in search mode and posts each non-empty key as event 1101. An
 * empty key only shows the search hint as a toast.
 */
package com.renmetra.yzf.modelxwwy.customermanage.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.renmetra.yzf.R
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.customermanage.ui.fragment.ScanCustomerListFragment

/**
 * 客户管理-->搜索: the customer list in search mode, by name or code. An empty key is refused.
 */
class ScanCustomerSearchActivity : BaseSearchActivity() {

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        bundle.putBoolean("isSearch", true)
        return Fragment.instantiate(this, ScanCustomerListFragment::class.java.name, bundle)
    }

    override fun getSearchHint(): String = getString(R.string.please_input_cname_or_code)

    override fun toSearch(key: String?) {
        // A key made only of spaces still passes, because isEmpty checks only for null and length
        // 0.
        if (TextUtils.isEmpty(key)) {
            // The hint doubles as the toast text, so the user sees what to enter.
            showToast(getSearchHint())
            return
        }
        postEvent(EventMessage(1101, key))
    }

    override fun initSearch() {
    }
}
