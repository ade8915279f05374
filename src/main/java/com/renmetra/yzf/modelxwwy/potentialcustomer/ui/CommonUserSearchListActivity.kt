/*
 * Turns BaseSearchActivity into a search over the shared user list. It supplies the list fragment
 * in search mode and a name hint, then sends each query out as an event.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.yzf.R
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.CommonUserListFragment

//通用搜索界面 筛选指定人员(选择人员,选择查阅人,任务管理添加跟进人)
class CommonUserSearchListActivity : BaseSearchActivity() {

    override fun getFragment(): Fragment {

        val bundle = Bundle()
        // true switches the shared fragment to search mode, unlike the false used by the list
        // screen.
        bundle.putBoolean(CommonUserListFragment.EXTRA_IS_SEARCH, true)
        return Fragment.instantiate(this, CommonUserListFragment::class.java.name, bundle) as CommonUserListFragment
    }

    override fun getSearchHint(): String {
        return getString(R.string.please_input_cname)
    }

    /**
     * 客户搜索
     */
    override fun toSearch(key: String?) {
      // The key is sent with event code 1102 exactly as received, even when it is null.
      postEvent( EventMessage(1102, key ) )
    }

    override fun initSearch() {
    }
}
