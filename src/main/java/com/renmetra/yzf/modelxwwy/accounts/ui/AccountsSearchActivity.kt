package com.renmetra.yzf.modelxwwy.accounts.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.accounts.data.FinancialItemPair
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.AccountsFragment
import com.renmetra.yzf.modelxwwy.financial.item.TypeItem

/**
 * 做账进度-->搜索: the progress list in search mode, filtered by the customer name typed here, in
 * the period the list screen last showed ("yyyy-MM"; another text searches every period).
 */
class AccountsSearchActivity : BaseSearchActivity() {

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        // In search mode AccountsFragment loads nothing until event 2019 brings the filter.
        bundle.putBoolean("isSearch", true)
        return Fragment.instantiate(this, AccountsFragment::class.java.name, bundle)
    }

    override fun getSearchHint(): String = "请输入客户名称"

    /**
     * The name filter searches company names (type 0); every progress state is included.
     */
    override fun toSearch(key: String?) {
        val period = intent.getStringExtra(EXTRA_PERIOD)
        val match = period?.let { Regex("^(\\d{4})-(\\d{1,2})").find(it) }
        val year = match?.groupValues?.get(1)?.toInt() ?: 0
        val month = match?.groupValues?.get(2)?.toInt() ?: 0
        postEvent(EventMessage(2019, FinancialItemPair(key ?: "", TypeItem("客户名称", 0), null, year, month)))
    }

    override fun initSearch() {
    }

    companion object {
        const val EXTRA_PERIOD = "period"

        fun start(context: Context, period: String?) {
            val intent = Intent(context, AccountsSearchActivity::class.java)
            intent.putExtra(EXTRA_PERIOD, period)
            context.startActivity(intent)
        }
    }
}
