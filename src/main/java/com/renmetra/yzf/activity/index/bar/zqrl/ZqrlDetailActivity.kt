/*
 * Shows a calendar screen that, one year-month at a time, marks days on a CalendarView and lists
 * dated entries in a row container below it. On creation, and again whenever the calendar reports
 * a month click, it fires a ZqrlDetailResponse for that month. The response calls back into
 * showData on success or removeBottomView on any failure, so the activity and the response share
 * the bottom layout only through those two methods. Both view fields are filled in onCreate, and
 * the callbacks reach them through null-safe calls, so while they are still null a reply changes
 * nothing.
 */
package com.renmetra.yzf.activity.index.bar.zqrl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.bar.zqrl.adapter.ZqrlSzsAdapter
import com.renmetra.yzf.activity.index.bar.zqrl.dao.ZqrlNewDao
import com.renmetra.yzf.activity.index.bar.zqrl.response.ZqrlDetailResponse
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.DateUtil
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.view.TagLayout
import com.renmetra.yzf.view.calendar.CalendarView
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class ZqrlDetailActivity : KotlinAbsBaseActivity(), CalendarView.OnCalendarViewListener {

    /**
     * Holds one inflated row per list entry; it is emptied before every redraw and on every failed
     * load, so rows from an earlier month do not remain.
     */
    private var bottomZqrlDetailLayout: LinearLayout? = null

    companion object {
        /**
         * Starts the screen with no extras; the month to load is derived from the current date in
         * onCreate.
         */
        fun toStart(context: Context) {
            context.startActivity(Intent(context, ZqrlDetailActivity::class.java))
        }
    }

    override val needStatusView: View?
        get() = null

    override val layoutID: Int
        get() = R.layout.activity_zqrl_detatil

    private var calendarView: CalendarView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleTextView = findViewById<TextView>(R.id.titleTextView)!!
        titleTextView.setText(R.string.zqrl_str);

        calendarView = findViewById<CalendarView>(R.id.calendarView)!!
        val dates = ArrayList<Date>()
        // Marks the current day; the month's own markings arrive later through setZQData.
        dates.add(Date())
        calendarView?.setMarkDates(dates)
        calendarView?.setOnCalendarViewListener(this)

        bottomZqrlDetailLayout = findViewById<LinearLayout>(R.id.bottomZqrlDetailLayout)!!

        // Starts with an empty list, so only rows added by showData are shown.
        bottomZqrlDetailLayout!!.removeAllViews()

        // The current date formatted with DateUtil.yearMonth becomes the period sent for the first
        // load.
        val date = DateUtil.yearMonth.format(Date())
        HttpManager.getInstance().repost(this, ZqrlDetailResponse(this, date))
    }

    /**
     * Fires a new request for the clicked month; its reply replaces the calendar markings and the
     * rows.
     */
    override fun onMonthDetailClick(view: CalendarView?, date: String) {
        HttpManager.getInstance().repost(this, ZqrlDetailResponse(this, date))
    }

    override fun onCalendarItemClick(view: CalendarView?, date: Date?) {
    }

    /**
     * Called by the response with two marking maps for the calendar, keyed by strings from the
     * reply, and the entries to list; the rows are rebuilt from scratch in the order of zqlst.
     */
    fun showData(bsrqMap: HashMap<String, String>, map: HashMap<String, String>, zqlst: ArrayList<ZqrlNewDao>) {
        calendarView?.setZQData(bsrqMap, map)
        removeBottomView()
        for (item in zqlst) {
            val view = ResourceUtil.inflate(R.layout.zqrl_item_layout_)
            val stateImageV = view.findViewById<ImageView>(R.id.stateImageV)!!
            val ZqrlDateDesTv = view.findViewById<TextView>(R.id.ZqrlDateDesTv)!!
            val ZqrlRightDesTv = view.findViewById<TextView>(R.id.ZqrlRightDesTv)!!
            val commonTagLayout = view.findViewById<TagLayout>(R.id.commonTagLayout)!!
            // Hidden by default; only a type "0" entry with a non-null szs list shows it, filled
            // through ZqrlSzsAdapter.
            commonTagLayout.visibility = View.GONE

            // zqlx picks the marker shape; a value other than "0" to "3" keeps whatever image the
            // row layout declares.
            when (item.zqlx) {
                "0" -> {
                    stateImageV.setImageResource(R.drawable.index_zqrl_item_circle_d4e2fa_shape)
                    if (item.szs != null) {
                        commonTagLayout.visibility = View.VISIBLE
                        commonTagLayout.setAdapter(ZqrlSzsAdapter(item.szs))
                    }
                }
                "1" -> {
                    stateImageV.setImageResource(R.drawable.index_zqrl_item_circle_4cea83_shape)
                }
                "2" -> {
                    stateImageV.setImageResource(R.drawable.index_zqrl_item_circle_fc615d_shape)
                }
                "3" -> {
                    stateImageV.setImageResource(R.drawable.index_zqrl_item_circle_fdbe41_shape)
                }
            }
            ZqrlRightDesTv.setText(item.content)
            ZqrlDateDesTv.setText(item.rq)
            // Rows are appended in list order, so the first entry of zqlst is the topmost row.
            bottomZqrlDetailLayout?.addView(view)
        }
    }

    fun removeBottomView() {
        bottomZqrlDetailLayout?.removeAllViews()
    }
}
