/*
 * Reuses ProxyPayFragment as a search screen: getFragment marks it isSearch, so it shows the
 * content state without loading anything. Each key from toSearch is posted as event 112, which the
 * fragment stores as customerName before requesting page 1.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment.ProxyPayFragment

/**
 * 代收代缴列表搜索
 */
class ProxySearchActivity : BaseSearchActivity() {

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        bundle.putBoolean("isSearch", true)
        return Fragment.instantiate(this, ProxyPayFragment::class.java.name, bundle)
    }

    override fun toSearch(key: String?) {
        // Code 112 must match the fragment's onEvent check.
        postEvent(EventMessage(112, key))
    }

    override fun initSearch() {

    }

    companion object {

        fun toStart(context: Context) {
            context.startActivity(Intent(context, ProxySearchActivity::class.java))
        }
    }
}
