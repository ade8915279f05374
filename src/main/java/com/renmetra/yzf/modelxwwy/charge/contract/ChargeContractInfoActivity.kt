/*
 * Hosts the contract picker. toStart passes a corp id as an Intent extra. initView copies that
 * extra into the arguments of a new ChargeContractListFragment and places the fragment in
 * fl_fragment_container.
 */
package com.renmetra.yzf.modelxwwy.charge.contract

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import kotlinx.android.synthetic.main.activity_common_list.*

/**
 * 选择合同
 */
class ChargeContractInfoActivity : AbsBaseActivity() {

    companion object {
        /**
         * This key is used twice: as the Intent extra here and as the argument key that
         * ChargeContractListFragment reads.
         */
        const val EXTRA_CORPID = "extra_corpid"
        fun toStart(context: Context, corpId: String) {
            val intent = Intent(context, ChargeContractInfoActivity::class.java)
            intent.putExtra(EXTRA_CORPID, corpId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_common_list

    override fun initView() {
        titleTextView.text = "选择合同"
        val arguments = Bundle()
        // A missing extra is stored as null; the fragment's getString default then turns it into
        // an empty string.
        arguments.putString(EXTRA_CORPID, intent.getStringExtra(EXTRA_CORPID))
        val fragment = ChargeContractListFragment::class.java.name.let {
            Fragment.instantiate(this, it, arguments)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, fragment)
                .commit()
    }


}
