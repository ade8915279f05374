/*
 * Adapts the caller's list of WorkLogListDao to rows. onBindViewHolder picks daily or weekly
 * labels and fields by sign_type, shows the unread mark only in form "12", loads the avatar, and
 * makes the row open WorkLogDetailActivity with its id, sign_type and position. Holder looks up
 * each row's views once, when the row is created. The list is kept by reference, so changes the
 * caller makes show once the adapter is notified.
 */
package com.renmetra.yzf.activity.index.worklog.list.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renmetra.yzf.AppConstants
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.worklog.detail.WorkLogDetailActivity
import com.renmetra.yzf.activity.index.worklog.list.dao.WorkLogListDao
import com.renmetra.yzf.view.CircleImageView
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * Rows of the work-log list: writer, time, the log's two parts (today's work / to do, or this
 * week / next week, by sign_type), and an unread mark on received logs (form "12"). A tap opens the
 * log's detail.
 */
class WorkLogListAdapter(private val context: Context, private var form: String,
                         private val items: ArrayList<WorkLogListDao>) : RecyclerView.Adapter<WorkLogListAdapter.Holder>() {

    /**
     * Affects rows as they are next bound; it notifies nothing itself.
     */
    fun setForm(form: String) {
        this.form = form
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_worklog_list_new, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dao = items[position]
        // As on the detail screen, only "1" counts as weekly.
        val weekly = "1" == dao.sign_type
        holder.name.text = dao.username
        holder.time.text = dao.creattime
        holder.firstTitle.setText(if (weekly) R.string.worklog_thisweek_str else R.string.worklog_today_str)
        holder.firstContent.text = if (weekly) dao.thisweek else dao.todaycompleted
        holder.secondTitle.setText(if (weekly) R.string.worklog_nextweek_str else R.string.worklog_undone_str)
        holder.secondContent.text = if (weekly) dao.nextweek else dao.undone
        holder.receivers.text = dao.recipient
        // Only received logs can be unread.
        holder.unread.visibility = if (form == "12" && "1" == dao.iread) View.VISIBLE else View.GONE
        // Both branches set the image because holders are reused, so a row without a photo does
        // not keep an image set for an earlier row.
        if (dao.photopath.isNullOrEmpty()) {
            holder.icon.setImageResource(R.mipmap.user_icon)
        } else {
            Picasso.with(context).load(AppConstants.IMAGE_DOWNLOAD_URL + dao.photopath)
                    .placeholder(R.mipmap.user_icon)
                    .error(R.mipmap.user_icon)
                    .into(holder.icon)
        }
        // The listener is replaced on every bind. The position it passes is the one at bind time,
        // and it comes back in WorkLogEvent 3005 from the detail screen.
        holder.itemView.setOnClickListener {
            WorkLogDetailActivity.start(context, dao.id, dao.sign_type, position)
        }
    }

    /**
     * findViewById runs once per created holder, and each !! throws if item_worklog_list_new lacks
     * that id.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: CircleImageView = view.findViewById(R.id.userIcon)!!
        val name: TextView = view.findViewById(R.id.userNameTV)!!
        val time: TextView = view.findViewById(R.id.worklog_timeTv1)!!
        val firstTitle: TextView = view.findViewById(R.id.worklog_finish_title_tv)!!
        val firstContent: TextView = view.findViewById(R.id.worklog_finish_content_tv)!!
        val secondTitle: TextView = view.findViewById(R.id.worklog_unfinish_title_tv)!!
        val secondContent: TextView = view.findViewById(R.id.worklog_unfinish_content_tv)!!
        val receivers: TextView = view.findViewById(R.id.worklog_receivers_tv)!!
        val unread: ImageView = view.findViewById(R.id.worklog_unread_iv)!!
    }
}
