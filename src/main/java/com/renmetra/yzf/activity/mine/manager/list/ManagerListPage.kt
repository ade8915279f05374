/*
 * Screen that lists the members for management. On create and again on every restart it sends a
 * GET through HttpManager with a MemberListCallback bound to this page, and the callback hands the
 * parsed list back through showData. showData sorts with the comparator built in onCreate, so it
 * relies on onCreate having run first.
 */
package com.renmetra.yzf.activity.mine.manager.list

import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.mine.manager.list.response.MemberListCallback
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao
import com.renmetra.yzf.adapter.MemberListAdapter
import com.renmetra.yzf.base.SuperActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.FeatureFlags
import com.renmetra.yzf.util.sort.PinyinComparator
import java.util.Collections

/**
 * Description: 人员管理 人员列表
 */

class ManagerListPage : SuperActivity() {

    var arrayList: ArrayList<MemberDao>? = null
    var pinyinComparator: PinyinComparator? = null
    private var memberManagerAdapter: MemberListAdapter? = null
    /**
     * Read from the "approve_flag" extra in onCreate, -1 when the intent lacks it, and passed
     * through to every adapter built in showData.
     */
    private var mApproveFlag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_list_)
        findViewById<TextView>(R.id.titleTextView)!!.setText(R.string.people_manger_str)
        mApproveFlag = intent.getIntExtra("approve_flag", -1)
        pinyinComparator = PinyinComparator()
        HttpManager.getInstance().getWithLog(this@ManagerListPage, MemberListCallback(this@ManagerListPage))
    }

    /**
     * Fetches again whenever the page returns from the stopped state, so coming back from another
     * page shows freshly loaded members.
     */
    override fun onRestart() {
        super.onRestart()
        HttpManager.getInstance().getWithLog(this@ManagerListPage, MemberListCallback(this@ManagerListPage))
    }

    fun showData(arrayList: ArrayList<MemberDao>) {
        // Sorts the list in place with pinyinComparator; the callback has already filled each
        // member's alpha before calling here.
        Collections.sort(arrayList, pinyinComparator)
        // The adapter receives 2 when FeatureFlags.isLevelOne() is true and 1 otherwise.
        val personCount = if (FeatureFlags.isLevelOne()) 2 else 1
        // A new adapter is created on each call, so every refetch replaces the whole list shown.
        memberManagerAdapter = MemberListAdapter(this@ManagerListPage, personCount, arrayList, mApproveFlag)
        val remberListView = findViewById<ListView>(R.id.remberListView)!!
        remberListView.adapter = memberManagerAdapter
    }


    override fun onDestroy() {
        super.onDestroy()
        if (pinyinComparator != null) pinyinComparator = null
        if (arrayList != null) arrayList = null
    }

}
