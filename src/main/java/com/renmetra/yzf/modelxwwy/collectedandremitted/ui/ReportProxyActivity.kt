/*
 * Shows the full proxy-pay list: initView reuses the report layout with the time filter hidden and
 * the search entry shown, places a ProxyPayFragment in it, and opens ProxySearchActivity when the
 * entry is tapped.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.ui

import android.view.View
import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment.ProxyPayFragment
import kotlinx.android.synthetic.main.activity_report_manage_.*

/**
 * 代收代缴界面
 */
class ReportProxyActivity : AbsBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_report_manage_
    }

    // The fragment here gets no isSearch argument, so it loads the list itself and ignores search
    // event 112.
    override fun initView() {
        //设置界面标题
        titleTextView.text = "代收代缴"
        //设置时间筛选条件不显示
        layout_rl_select_time.visibility = View.GONE
        //设置可以搜索
        common_layout_rl_search.visibility = View.VISIBLE
        //添加fragment
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_report_container, ProxyPayFragment())
            .commit()
        //设置搜索入口
        ll_common_tosearch_container.setOnClickListener {
            //跳转执行搜索界面
            ProxySearchActivity.toStart(this)
        }
    }


}
