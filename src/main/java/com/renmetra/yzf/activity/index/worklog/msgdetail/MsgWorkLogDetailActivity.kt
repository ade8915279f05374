/*
 * Shows a work log reached from a message. initView() calls load(), which shows the loading state
 * and sends MsgWorkLogDetailRequest. showDetail() fills the shared layout through
 * WorkLogDetailActivity.bindDetail(), showLoadFailed() and showNoNetwork() show the two error
 * states, and retry reloads.
 */
package com.renmetra.yzf.activity.index.worklog.msgdetail

import android.content.Context
import android.content.Intent
import android.view.View
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.worklog.detail.WorkLogDetailActivity
import com.renmetra.yzf.activity.index.worklog.detail.dao.WorkLogDetailDao
import com.renmetra.yzf.activity.index.worklog.msgdetail.request.MsgWorkLogDetailRequest
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager

/**
 * A work log opened from its message ("id" is the log's id), shown as on the list's detail.
 */
class MsgWorkLogDetailActivity : KotlinAbsBaseActivity() {

    companion object {
        fun start(context: Context, id: String?) {
            val intent = Intent(context, MsgWorkLogDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override val layoutID: Int
        get() = R.layout.activity_worklog_detail

    override val needStatusView: View?
        get() = findViewById(R.id.worklog_detail_content)

    /**
     * Read from the intent on each call; null when the screen was started without an "id".
     */
    fun workLogId(): String? = intent.getStringExtra("id")

    override fun initView() {
        load()
    }

    private fun load() {
        showLoading()
        HttpManager.getInstance().repost(this, MsgWorkLogDetailRequest(this))
    }

    override fun onClickRetry() {
        load()
    }

    /**
     * A null result shows the error view rather than empty content. No WorkLogEvent is posted, as
     * there is no list row to mark here.
     */
    fun showDetail(dao: WorkLogDetailDao?) {
        if (dao == null) {
            showLoadFailed()
            return
        }
        showContent()
        WorkLogDetailActivity.bindDetail(this, dao)
    }

    fun showLoadFailed() {
        showErrorView()
    }

    fun showNoNetwork() {
        showNoNetworkView()
    }
}
