/*
 * Shows the full text of one notice passed in from another screen. startNoticeDetail packs the
 * NoticeDao into the launch Intent under the key noticeInfo, and onCreate reads it back with the
 * same key and fills the title bar, heading, date and body views.
 */
package com.renmetra.yzf.activity.msg.notice.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.base.SuperActivity
import com.renmetra.yzf.dao.NoticeDao

/**
 * 描述：通知消息详情
 */

class NoticeMsgINfoActivity : SuperActivity() {
    companion object NoticeDetailLauncher {
        /**
         * Callers open the detail screen through this method so that the extra key always matches
         * the one onCreate reads.
         */
        fun startNoticeDetail(c: Context,noticeDao: NoticeDao) {
            val it = Intent(c,NoticeMsgINfoActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("noticeInfo",noticeDao)
            c.startActivity(it.putExtras(bundle))
        }
    }

    private var noticeDao: NoticeDao? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noticemsginfo)
        // The key must stay equal to the one used in startNoticeDetail.
        noticeDao  = intent.getSerializableExtra("noticeInfo") as NoticeDao
        if (noticeDao != null) {
            (findViewById<View>(R.id.titleTextView) as TextView).text = noticeDao?.msgtypename
            (findViewById<View>(R.id.tv_title) as TextView).text = noticeDao?.title
            (findViewById<View>(R.id.tv_date) as TextView).text = noticeDao?.vdate
            (findViewById<View>(R.id.tv_content) as TextView).text = noticeDao?.content

        } else {
            finish()
        }
    }

}
