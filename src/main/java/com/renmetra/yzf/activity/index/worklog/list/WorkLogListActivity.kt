/*
 * Shows a paged work-log list under two tabs, with an add menu. Each tab click stores that tab's
 * key in form, resets page and calls getNetData. getNetData hands the activity and a state code to
 * WorkLogListResponseHandler through HttpManager. showListData draws the shared list field, and
 * refreshMoreEnd and setNoMore control the recycler's loading footer. EventBus events update one
 * row's read flag or open the create screen.
 */
package com.renmetra.yzf.activity.index.worklog.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.worklog.add.WorkLogCreateActivity
import com.renmetra.yzf.activity.index.worklog.list.adapter.WorkLogListAdapter
import com.renmetra.yzf.activity.index.worklog.list.response.WorkLogListResponseHandler
import com.renmetra.yzf.activity.index.worklog.list.dao.WorkLogAddEvent
import com.renmetra.yzf.activity.index.worklog.list.dao.WorkLogEvent
import com.renmetra.yzf.activity.index.worklog.list.dao.WorkLogListDao
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.event.EventBusHelper
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.AnalyticsUtil
import com.renmetra.yzf.util.dialog.WorkLogAddPopup
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_worklog_list_new.*
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class WorkLogListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {
    companion object {
        /**
         * The intent extra key under which toStart stores the requested tab.
         */
        private val formExtraKey = "FORM_EXTRA"
        /**
         * form holds one of these two values, and that value decides which tab is active:
         * defaultForm selects the first tab and defaultStatus the second.
         */
        private val defaultForm = "12"
        private val defaultStatus = "10"

        fun toStart(context: Context, form: String) {
            val intent = Intent(context, WorkLogListActivity::class.java)
            intent.putExtra(getFormKey(), form)
            context.startActivity(intent)
        }

        fun getFormKey(): String {
            return formExtraKey
        }

        fun getDefaultFormKey(): String {
            return defaultForm
        }

        fun getDefaultStatusKey(): String {
            return defaultStatus
        }
    }

    /**
     * It starts as the first tab's key, so a launch without the second tab's key shows the first
     * tab.
     */
    var form = defaultForm
    /**
     * It is reset to 1 on a tab switch, refresh or retry, and increased only by onLoadMore.
     */
    var page = 1
    /**
     * The adapter receives this same list object when it is built, so later changes to the list
     * show up after notifyDataSetChanged.
     */
    var list: ArrayList<WorkLogListDao>? = ArrayList()//展示的列表
    var listAdapter: WorkLogListAdapter? = null

    override val needStatusView: View?
        get() = commonLayout

    override val layoutID: Int
        get() = R.layout.activity_worklog_list_new

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleTextView.setText(R.string.gzrz_str)
        //修改右上角图标
        rightImg.setImageResource(R.mipmap.worklog_list_add_icon)
        rightImg.setOnClickListener {
            //初始化弹窗
            WorkLogAddPopup(this).showAsDropDown(rightImg, 0, 10)
        }
        // This registers the two @Subscribe methods at the end of the class.
        EventBusHelper.register(this)
        gzrb_tab1Tv.setOnClickListener {
            form = getDefaultFormKey()
            gzrb_tab1Tv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_select))
            gzrb_tab1LineTv.visibility = View.VISIBLE
            gzrb_tab2Tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            gzrb_tab2LineTv.visibility = View.INVISIBLE
            // The page is reset so the newly chosen tab loads from its first page; state 1 marks a
            // first load, as in the plain launch path.
            page = 1
            getNetData(1)
        }

        gzrb_tab2Tv.setOnClickListener {
            form = getDefaultStatusKey()
            gzrb_tab2Tv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_select))
            gzrb_tab2LineTv.visibility = View.VISIBLE
            gzrb_tab1Tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            gzrb_tab1LineTv.visibility = View.INVISIBLE
            page = 1
            getNetData(1)
        }
        mXRecyclerView.setLoadingListener(this)
        mXRecyclerView.layoutManager = LinearLayoutManager(this)
        // The tab toStart asked for: the second tab's key selects it, anything else the first.
        if (getDefaultStatusKey() == intent.getStringExtra(getFormKey())) {
            // performClick runs the second tab's listener, which sets form and starts the fetch,
            // so this branch needs no separate getNetData call.
            gzrb_tab2Tv.performClick()
        } else {
            getNetData(1)
        }
    }

    /**
     * The state codes used here are 1 for a first load or tab switch, 0 for pull-to-refresh and
     * retry, and 2 for load-more.
     */
    fun getNetData(state: Int) {
        HttpManager.getInstance().repost(this, WorkLogListResponseHandler(this, state))
    }

    //显示列表数据
    fun showListData() {
        // On the first call the adapter is still null, so this does nothing and form reaches the
        // adapter through its constructor; later calls update form before the redraw.
        listAdapter?.setForm(form) //设置显示状态
        if (listAdapter == null) {
            listAdapter = WorkLogListAdapter(this, form, list!!) //初始化adapter
            mXRecyclerView.adapter = listAdapter
        } else {
            listAdapter!!.notifyDataSetChanged()
        }
        // Both the refresh and load-more indicators are stopped, whichever of them started the
        // load.
        refreshMoreEnd()
    }


    override fun onRefresh() {
        page = 1
        getNetData(0)
    }

    override fun onLoadMore() {
        // The page number goes up before the fetch, for example from 1 to 2, so that the next page
        // is requested.
        page++
        getNetData(2)

    }

    override fun onClickRetry() {
        page = 1
        getNetData(0)
    }

    fun refreshMoreEnd() {
        mXRecyclerView.refreshComplete()
        mXRecyclerView.loadMoreComplete()
    }

    fun setNoMore() {
        mXRecyclerView.setNoMore(true)
    }

    @Subscribe
    open fun onEvent(dao: WorkLogEvent) {
        //接受事件 更改修改状态数据
        when (dao.code) {
            // Code 3005 sets iread to "0" on the row at dao.position, and positions at or past the
            // list size are ignored; other codes do nothing.
            3005 -> {
                if (list != null) {
                    if (list!!.size > dao.position!!) {
                        list!![dao.position!!].iread = "0"
                        mXRecyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    @Subscribe
    open fun onEvent(worklogAddEvent: WorkLogAddEvent) {
        // The click is recorded for analytics first, then the create screen opens with the event's
        // code.
        AnalyticsUtil.onEvent("gzrb_fqrzb_click_")
        WorkLogCreateActivity.toStart(this, worklogAddEvent.code)
    }
}
