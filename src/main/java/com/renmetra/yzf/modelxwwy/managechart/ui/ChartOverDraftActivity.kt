/*
 * Builds the arrears statistics screen around a CollectMoneyFragment, with a month label set to
 * the current month in DateUtil.yearMonth format. Choosing a month in the MonthPickerDialog
 * updates the label and posts event 107 with the picker's DateInfo. An incoming event 106 with a
 * String payload rewrites the label without posting anything back. It uses the same layout and
 * event codes as ChartCustomerActivity.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui

import android.content.DialogInterface
import android.widget.RelativeLayout
import android.widget.TextView

import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.managechart.ui.fragment.CollectMoneyFragment
import com.renmetra.yzf.util.AnimUtil
import com.renmetra.yzf.util.DateUtil
import com.renmetra.yzf.util.dialog.MonthPickerDialog

import java.util.Date

//欠款统计界面
class ChartOverDraftActivity : AbsBaseActivity() {

    override fun getLayoutId() = R.layout.activity_chart_manage_

    override fun initView() {
        // Registered first so event 106 can update the label from the start of the screen's life.
        registerEventBus()
        initTitleBar()
        findViewById<TextView>(R.id.titleTextView)!!.text = "欠款统计"
        findViewById<TextView>(R.id.tv_select_time_)!!.text = DateUtil.yearMonth.format(Date())
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_container_chart, CollectMoneyFragment()).commit()
        findViewById<RelativeLayout>(R.id.rl_select_time)!!.setOnClickListener { selectYearMonth() }
    }

    private fun selectYearMonth() {
        AnimUtil.animateExpand(findViewById(R.id.iv_select_time))
        MonthPickerDialog(this).setCallback(object : MonthPickerDialog.MonthListener {
            override fun onDismissed(dialogInterface: DialogInterface) {
                AnimUtil.animateCollapse(findViewById(R.id.iv_select_time))
            }

            override fun onMonthSelected(time: String, duration: String, dateInfo: MonthPickerDialog.DateInfo) {
                // time is the display text; the listener's duration string is ignored here.
                findViewById<TextView>(R.id.tv_select_time_)!!.text = time
                // tell the chart fragment which month was picked
                postEvent(EventMessage(107, dateInfo))
            }

        })
    }

    override fun onEvent(eventCenter: EventMessage) {
        super.onEvent(eventCenter)
        if (eventCenter.code == 106) {
            val time = eventCenter.data as String
            findViewById<TextView>(R.id.tv_select_time_)!!.text = time
        }
    }
}
