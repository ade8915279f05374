/*
 * Screen for picking a fee type. toStart opens it with no extras. initView sets the title and puts
 * a new FTypeFragment into fl_fragment_container.
 */
package com.renmetra.yzf.modelxwwy.charge.type

import android.content.Context
import android.content.Intent
import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import kotlinx.android.synthetic.main.activity_common_list.*

/**
 *选择费用类型
 */
class FTypeActivity : AbsBaseActivity() {

    companion object {
        fun toStart(context: Context) {
            val intent = Intent(context, FTypeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_common_list

    override fun initView() {
        titleTextView.text = "选择费用类型"
        // Each run of initView builds a fresh fragment, and replace removes whatever the container
        // held before.
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, FTypeFragment())
                .commit()
    }
}
