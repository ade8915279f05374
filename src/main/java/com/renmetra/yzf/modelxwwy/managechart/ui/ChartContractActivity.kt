/*
 * Shows the contract statistics screen: a ContractFragment fills the chart container, with a year
 * label above it that a YearPickerDialog can change. Picking a year updates the label and posts
 * event 108 with the year string. An incoming event 109 only rewrites the label and posts nothing
 * back, so the two codes never echo each other. The arrow icon expands when the picker opens and
 * collapses when it is dismissed.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui

import android.widget.RelativeLayout
import android.widget.TextView

import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.managechart.ui.fragment.ContractFragment
import com.renmetra.yzf.util.AnimUtil
import com.renmetra.yzf.util.DateUtil
import com.renmetra.yzf.util.dialog.YearPickerDialog

import java.util.Date

class ChartContractActivity : AbsBaseActivity() {
    override fun getLayoutId() = R.layout.activity_chart_manage_


    override fun initView() {
        // Registration comes first so onEvent can receive code 109 from the moment the view is
        // built.
        registerEventBus()
        initTitleBar()
        findViewById<TextView>(R.id.titleTextView)!!.text = "合同统计"
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_container_chart, ContractFragment()).commit()
        // The label starts at the current year in DateUtil.yearOnly format and later changes only
        // through the picker or event 109.
        findViewById<TextView>(R.id.tv_select_time_)!!.text = DateUtil.yearOnly.format(Date())

        findViewById<RelativeLayout>(R.id.rl_select_time)!!.setOnClickListener { selectYear() }
    }

    private fun selectYear() {
        AnimUtil.animateExpand(findViewById(R.id.iv_select_time))
        YearPickerDialog(this).setCallback(object : YearPickerDialog.YearListener {

            override fun onDismissed() {
                AnimUtil.animateCollapse(findViewById(R.id.iv_select_time))
            }

            override fun onYearSelected(time: String) {
                findViewById<TextView>(R.id.tv_select_time_)!!.text = time
                // tell the chart fragment which year was picked
                postEvent(EventMessage(108, time))

            }
        })
    }

    override fun onEvent(eventCenter: EventMessage) {
        super.onEvent(eventCenter)
        if (eventCenter.code == 109) {
            // Code 109 must carry a String payload, or this cast fails.
            val time = eventCenter.data as String
            findViewById<TextView>(R.id.tv_select_time_)!!.text = time
        }
    }
}
