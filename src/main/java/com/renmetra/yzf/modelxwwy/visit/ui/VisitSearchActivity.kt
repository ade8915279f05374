/*
 * Search screen that picks its result list by the "isToday" extra. It posts each query as an
 * EventMessage with code 20002 for any subscriber to act on.
 */
package com.renmetra.yzf.modelxwwy.visit.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.SearchVisitListFragment
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.TodayNoFinishListFragment

/**
 * 拜访任务，搜索页面
 */
class VisitSearchActivity : BaseSearchActivity() {

    override fun getFragment(): Fragment {
        // A missing "isToday" extra counts as false, which gives SearchVisitListFragment.
        val fragment: Fragment = if (intent.getBooleanExtra("isToday", false)) {
            TodayNoFinishListFragment().apply {
                arguments = Bundle().apply {
                    // The flag is set through arguments, so it is in place before the fragment is
                    // created.
                    putBoolean("isSearch", true)
                }
            }
        } else {
            SearchVisitListFragment()
        }
        return fragment
    }

    override fun toSearch(key: String?) {
        // A null key is posted as it is.
        postEvent(EventMessage(20002, key))
    }

    override fun initSearch() {
    }

}
