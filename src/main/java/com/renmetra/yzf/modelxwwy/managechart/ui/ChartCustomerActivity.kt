/*
 * Shows the customer voucher count screen, with an EmployeeFragment in the chart container and a
 * month label that starts at the current month. Tapping the time row opens a MonthPickerDialog. A
 * choice sets the label to the picker's time text and posts event 107 carrying the DateInfo object
 * rather than the string; the duration argument is not used. Event 106 only rewrites the label.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui

import android.content.DialogInterface
import android.widget.RelativeLayout
import android.widget.TextView

import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.managechart.ui.fragment.EmployeeFragment
import com.renmetra.yzf.util.AnimUtil
import com.renmetra.yzf.util.DateUtil
import com.renmetra.yzf.util.dialog.MonthPickerDialog

import java.util.Date

class ChartCustomerActivity : AbsBaseActivity() {

    override fun getLayoutId() = R.layout.activity_chart_manage_

    override fun initView() {
        registerEventBus()
        initTitleBar()
        findViewById<TextView>(R.id.titleTextView)!!.text = "客户凭证量"
        // The label starts at the current month in DateUtil.yearMonth format.
        findViewById<TextView>(R.id.tv_select_time_)!!.text = DateUtil.yearMonth.format(Date())
        val manager = supportFragmentManager
        val beginTransaction = manager.beginTransaction()
        beginTransaction.replace(R.id.fl_container_chart, EmployeeFragment()).commit()
        findViewById<RelativeLayout>(R.id.rl_select_time)!!.setOnClickListener { selectYearMonth() }
    }

    private fun selectYearMonth(){
        // The arrow is expanded here and collapsed only in onDismissed, so the two stay paired
        // only as long as the dialog reports its dismissal.
        AnimUtil.animateExpand(findViewById(R.id.iv_select_time))
        MonthPickerDialog(this).setCallback(object : MonthPickerDialog.MonthListener{
            override fun onMonthSelected(time: String, duration: String, dateInfo: MonthPickerDialog.DateInfo) {
                findViewById<TextView>(R.id.tv_select_time_)!!.text = time
                // tell the chart fragment which month was picked
                postEvent(EventMessage(107,dateInfo))
            }

            override fun onDismissed(dialogInterface: DialogInterface) {
                AnimUtil.animateCollapse(findViewById(R.id.iv_select_time))
            }

        })
    }

    override fun onEvent(eventCenter: EventMessage) {
        super.onEvent(eventCenter)
        if (eventCenter.code == 106) {
            // Code 106 must carry a String payload. The label shows it as it comes, with no check
            // against the yearMonth format.
            val time = eventCenter.data as String
            findViewById<TextView>(R.id.tv_select_time_)!!.text = time
        }
    }
}
