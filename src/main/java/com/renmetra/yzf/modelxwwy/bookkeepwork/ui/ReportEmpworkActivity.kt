/*
 * Hosts an EmployeeWorkFragment under a month selector and keeps the tv_sl_time label as shared
 * state between the picker and the event bus. The label starts at the current month. A pick in
 * MonthPickerDialog overwrites it and posts event 103 carrying the chosen DateInfo. An incoming
 * event 102 carrying a String overwrites it again. The arrow icon expands when the dialog opens
 * and collapses when it is dismissed.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.ui

import android.content.DialogInterface
import android.view.View

import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.bookkeepwork.ui.fragment.EmployeeWorkFragment
import com.renmetra.yzf.util.AnimUtil
import com.renmetra.yzf.util.DateUtil
import com.renmetra.yzf.util.dialog.MonthPickerDialog
import com.renmetra.yzf.util.dialog.MonthPickerDialog.DateInfo
import kotlinx.android.synthetic.main.activity_report_manage_.*

import java.util.Date

class ReportEmpworkActivity : AbsBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_report_manage_
    }

    override fun initView() {
        // The list's title (event 102) sets the month label.
        registerEventBus()
        initTitleBar()
        titleTextView.text = "记账工作量"
        // The shared layout holds both a month row and a search row; this screen shows only the
        // month row.
        layout_rl_select_time.visibility = View.VISIBLE
        common_layout_rl_search.visibility = View.GONE
        // Starts the label at the current month, formatted with DateUtil.yearMonth, before
        // anything is picked.
        tv_sl_time.text = DateUtil.yearMonth.format(Date())
        val instance = EmployeeWorkFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // replace clears whatever fragment already sits in fl_report_container, so the container
        // holds just this one.
        transaction.replace(R.id.fl_report_container, instance).commit()

        layout_rl_select_time.setOnClickListener { selectTime() }
    }

    private fun selectTime() {
        // Expanding here is paired with the collapse in onDismissed, so the arrow returns to its
        // closed state whenever the dialog goes away.
        AnimUtil.animateExpand(iv_sl_time_arrow)
        MonthPickerDialog(this)
                .setCallback(object : MonthPickerDialog.MonthListener {
                    override fun onMonthSelected(time: String, duration: String, dateInfo: DateInfo) {
                        tv_sl_time.text = time
                        // Subscribers to event 103 receive only dateInfo, while the label uses the
                        // dialog's own formatted text.
                        postEvent(EventMessage(103, dateInfo))
                    }

                    override fun onDismissed(dialogInterface: DialogInterface) {
                        AnimUtil.animateCollapse(iv_sl_time_arrow)
                    }
                })
    }

    override fun onEvent(eventCenter: EventMessage) {
        // Calling super first keeps the base class's event handling before the label update.
        super.onEvent(eventCenter)
        if (eventCenter.code == 102) {
            // The cast expects every event 102 to carry a String; any other payload throws a
            // ClassCastException.
            val time = eventCenter.data as String
            tv_sl_time.text = time
        }
    }

}
