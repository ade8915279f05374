/*
 * Shows the financial processing screen, setting the title text and placing a new
 * FinancialFragment into the common list layout's container.
 */
package com.renmetra.yzf.modelxwwy.financial.ui

import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialFragment

class FinancialMainActivity : AbsBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView)!!.text = "财务处理"
        // Replace, rather than add, keeps the container holding this one fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, FinancialFragment()).commit()
    }
}
