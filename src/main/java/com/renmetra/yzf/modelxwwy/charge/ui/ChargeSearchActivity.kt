/*
 * Turns the charge list into a search screen: getFragment builds ChargeListFragment with the
 * isSearch flag set, and each key given to toSearch is posted as event 2018 instead of being
 * passed to the fragment directly. The companion starts the screen with a plain intent.
 */
package com.renmetra.yzf.modelxwwy.charge.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.charge.ui.fragment.ChargeListFragment

/**
 * 收费管理模块-->搜索
 */
class ChargeSearchActivity : BaseSearchActivity() {
    override fun toSearch(key: String?) {
        // A null key is posted unchanged.
        postEvent(EventMessage(2018, key))
    }

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        // The isSearch flag makes ChargeListFragment wait for a key (event 2018) instead of
        // loading the whole list.
        bundle.putBoolean("isSearch", true)
        return Fragment.instantiate(this, ChargeListFragment::class.java.name, bundle)
    }

    override fun initSearch() {

    }

    companion object {
        fun toSearch(context: Context){
            val intent = Intent(context, ChargeSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
