package com.renmetra.yzf.activity.mine.manager.request.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.renmetra.yzf.AppConstants
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao
import com.renmetra.yzf.activity.mine.manager.request.detail.AddRequestPage
import com.renmetra.yzf.activity.mine.manager.request.list.response.RefuseRequestApi
import com.renmetra.yzf.activity.mine.manager.request.list.response.RequestListApi
import com.renmetra.yzf.base.SuperActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.view.swipelayout.SwipeLayout
import com.renmetra.yzf.view.swipelayout.SwipeLayoutManager
import com.renmetra.yzf.view.swipelayout.adapter.CommonAdapter
import com.renmetra.yzf.view.swipelayout.adapter.ViewHolder

/**
 * 标    题：申请入企列表界面
 */
class AddRequestListPage : SuperActivity() {
    private var adapter: Adapter? = null
    var addRequestDaoList: MutableList<MemberDao> = java.util.ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addrequest)
        val titleTextView = findViewById<TextView>(R.id.titleTextView)!!
        titleTextView.text = ResourceUtil.getString(R.string.add_request_str)
        HttpManager.getInstance().getWithLog(this, RequestListApi(this, true))
    }

    override fun onRestart() {
        super.onRestart()
        // The list is fetched again on every restart, so returning from the detail page shows
        // updated states.
        HttpManager.getInstance().getWithLog(this, RequestListApi(this, true))
    }

    fun showData() {
        // A new adapter is built around the same list object on every call.
        adapter = Adapter(this, addRequestDaoList, R.layout.item_request_layout)
        val requestListView = findViewById<ListView>(R.id.requestListView)!!
        requestListView.adapter = adapter
    }

    fun showNoData() {
        showToast(R.string.no_request_str)
        // The list is cleared even when there is no adapter yet; then only the data is emptied.
        addRequestDaoList.clear()
        if (null != adapter) {
            adapter!!.notifyDataSetChanged()
        }
    }

    inner class Adapter(context: Context, datas: List<MemberDao>, layoutId: Int) :
        CommonAdapter<MemberDao>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, mAddRequestDao: MemberDao) {
            holder.setText(R.id.usertype, mAddRequestDao.userName)
            holder.setText(R.id.usermobileTv, mAddRequestDao.mobile)
            holder.loadImage(R.id.userheadPic, AppConstants.IMAGE_DOWNLOAD_URL + mAddRequestDao.userPic)
            val status = mAddRequestDao.state
            // State 1 shows the allowed label without a click handler. State 6 shows the allow
            // button, which opens the detail page. Any other state leaves this label untouched.
            if (1 == status) {
                holder.setText(R.id.addrequsetStatus, R.string.allowed_str)
                holder.setTextColor(R.id.addrequsetStatus, resources.getColor(R.color.white))
                holder.setBackgroundResource(R.id.addrequsetStatus, R.drawable.button_financial_blue_bg)

            } else if (6 == status) {
                holder.setText(R.id.addrequsetStatus, R.string.allow_str)
                holder.setTextColor(R.id.addrequsetStatus, resources.getColor(R.color.blue_color))
                holder.setBackgroundResource(R.id.addrequsetStatus, R.drawable.ticket_receive_type_unchecked)
                holder.setOnClickListener(R.id.addrequsetStatus, View.OnClickListener {
                    AddRequestPage.start(this@AddRequestListPage, mAddRequestDao)
                })
            }
            //swipeLayout 滑动删除实现
            val swipeLayout = holder.getView<SwipeLayout>(R.id.swipelayout)
            // The swipe delete view must be a LinearLayout whose first child is the refuse button;
            // any other layout fails this cast.
            val refuseLayout =
                (swipeLayout.deleteView as LinearLayout).getChildAt(0)
            //拒绝申请
            refuseLayout.setOnClickListener { HttpManager.getInstance().repost(this@AddRequestListPage,
                RefuseRequestApi(this@AddRequestListPage, mAddRequestDao)) }
        }
    }

    fun refuseFinishDo(mAddRequestDao: MemberDao) {
        // Open swipe rows are closed before the row is removed. Removal matches by MemberDao
        // equality, and nothing changes if no element matches.
        SwipeLayoutManager.getInstance().closeAll()
        addRequestDaoList.remove(mAddRequestDao)
        if (null != adapter) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 跳转到申请入企列表
     *
     * @param context
     */
    companion object {
        fun toAddRequestList(context: Context) {
            val intent = Intent(context, AddRequestListPage::class.java)
            context.startActivity(intent)
        }
    }
}
