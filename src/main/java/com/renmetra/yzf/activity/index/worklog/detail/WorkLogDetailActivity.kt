/*
 * Loads one work log and shows it. start() puts id, sign_type and the list position in the intent,
 * and initView() reads the first two and calls load(), which shows the loading state and sends
 * WorkLogDetailRequest. showDetail() switches to content, fills the views with bindDetail() and
 * posts WorkLogEvent 3005 with the position. showNetworkError() shows the no-network view, and
 * retry runs load() again. MsgWorkLogDetailActivity reuses bindDetail() with the same layout.
 */
package com.renmetra.yzf.activity.index.worklog.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renmetra.yzf.AppConstants
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.worklog.detail.api.WorkLogDetailRequest
import com.renmetra.yzf.activity.index.worklog.detail.dao.WorkLogDetailDao
import com.renmetra.yzf.activity.index.worklog.list.dao.WorkLogEvent
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.event.EventBusHelper
import com.renmetra.yzf.net.HttpManager
import com.squareup.picasso.Picasso

/**
 * One work log from the list ("id", "sign_type"); once shown, the list's row at "position" is
 * marked read (WorkLogEvent 3005).
 */
class WorkLogDetailActivity : KotlinAbsBaseActivity() {

    companion object {
        /**
         * These extra keys must match the ones read in initView() and showDetail().
         */
        fun start(context: Context, id: String?, signType: String?, position: Int) {
            val intent = Intent(context, WorkLogDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("sign_type", signType)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

        /**
         * Fills the detail layout (activity_worklog_detail) of activity with dao.
         */
        fun bindDetail(activity: Activity, dao: WorkLogDetailDao) {
            // Only "1" selects the weekly titles and fields; "2", null or anything else gets the
            // daily ones, so sign_type "1" shows thisweek and nextweek, while "2" shows
            // todaycompleted and undone.
            val weekly = "1" == dao.sign_type
            // Each !! throws if a view is missing, so activity must already show
            // activity_worklog_detail.
            activity.findViewById<TextView>(R.id.titleTv)!!.setText(if (weekly) R.string.worklog_week_str else R.string.worklog_day_str)
            activity.findViewById<TextView>(R.id.userNameTV)!!.text = dao.username
            activity.findViewById<TextView>(R.id.worklog_timeTv)!!.text = dao.creattime
            activity.findViewById<TextView>(R.id.worklog_finish_title_tv)!!.setText(if (weekly) R.string.worklog_thisweek_str else R.string.worklog_today_str)
            activity.findViewById<TextView>(R.id.worklog_finish_content_tv)!!.text = if (weekly) dao.thisweek else dao.todaycompleted
            activity.findViewById<TextView>(R.id.worklog_unfinish_title_tv)!!.setText(if (weekly) R.string.worklog_nextweek_str else R.string.worklog_undone_str)
            activity.findViewById<TextView>(R.id.worklog_unfinish_content_tv)!!.text = if (weekly) dao.nextweek else dao.undone
            activity.findViewById<TextView>(R.id.worklog_receivers_tv)!!.text = dao.recipient
            val icon = activity.findViewById<ImageView>(R.id.userIcon)!!
            // A null or empty path skips Picasso and shows user_icon. Otherwise the URL is
            // IMAGE_DOWNLOAD_URL plus the path, with user_icon while loading and on error.
            if (dao.photopath.isNullOrEmpty()) {
                icon.setImageResource(R.mipmap.user_icon)
            } else {
                Picasso.with(activity).load(AppConstants.IMAGE_DOWNLOAD_URL + dao.photopath)
                        .placeholder(R.mipmap.user_icon)
                        .error(R.mipmap.user_icon)
                        .into(icon)
            }
        }
    }

    /**
     * Filled from the intent in initView() before load(), so they hold the intent's values when
     * the request is created.
     */
    var id: String? = null
    var signType: String? = null

    override val layoutID: Int
        get() = R.layout.activity_worklog_detail

    /**
     * A custom getter, so findViewById runs on every read and finds the view only once the layout
     * is set.
     */
    override val needStatusView: View?
        get() = findViewById(R.id.worklog_detail_content)

    override fun initView() {
        id = intent.getStringExtra("id")
        signType = intent.getStringExtra("sign_type")
        load()
    }

    private fun load() {
        showLoading()
        HttpManager.getInstance().repost(this, WorkLogDetailRequest(this))
    }

    override fun onClickRetry() {
        load()
    }

    fun showDetail(dao: WorkLogDetailDao) {
        showContent()
        bindDetail(this, dao)
        // A missing "position" extra gives -1.
        EventBusHelper.post(WorkLogEvent(3005, intent.getIntExtra("position", -1)))
    }

    fun showNetworkError() {
        showNoNetworkView()
    }
}
