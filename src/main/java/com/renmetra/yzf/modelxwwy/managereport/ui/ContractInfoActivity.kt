/*
 * Screen that shows the contract list by setting its title and swapping a ContractInfoFragment
 * into the shared list layout's container.
 */
package com.renmetra.yzf.modelxwwy.managereport.ui

import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.modelxwwy.managereport.ui.fragment.ContractInfoFragment

/**
 * 合同信息: hosts the contract list in fl_fragment_container of the shared activity_common_list layout.
 */
class ContractInfoActivity : AbsBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView)!!.text = "合同信息"
        // replace rather than add, so the container holds just this one fragment; a fresh fragment
        // is built each time initView runs.
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, ContractInfoFragment()).commit()
    }
}
