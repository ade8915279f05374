/*
 * Screen that shows the user's organizations and lets them choose again on a map. onCreate sets up
 * a fixed list and requests the data through HttpManager with an OrgListDaoHandler bound to this
 * activity. showOrgData and showNoOrg are the public ways to fill the list and to set the
 * re-select area. Both select buttons go through a location-permission request before
 * MapOrgActivity is opened for a result. An OK result, like the base retry hook, sends the same
 * request again.
 */
package com.renmetra.yzf.activity.index.org.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.org.MapOrgActivity
import com.renmetra.yzf.activity.index.org.main.dao.OrgListDao
import com.renmetra.yzf.activity.index.org.main.adapter.OrgListAdapter
import com.renmetra.yzf.activity.index.org.main.orglist.OrgListDaoHandler
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.AnalyticsUtil
import com.renmetra.yzf.util.PermissionDialogHelper
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.view.SpacingItemDecoration
import com.yanzhenjie.permission.PermissionListener
import kotlinx.android.synthetic.main.activity_org_main_.*

class OrgMainActivity : KotlinAbsBaseActivity() {

    override val layoutID = R.layout.activity_org_main_
    // Points the base activity's status view at orgMainBaseView.
    override val needStatusView: View?
        get() = orgMainBaseView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.setText(R.string.dzjg_str)
        // Pull-to-refresh and load-more are both off, so the list changes only when getData runs
        // again.
        mXRecyclerView.setLoadingMoreEnabled(false)
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.layoutManager = LinearLayoutManager(this)
        mXRecyclerView.addItemDecoration(SpacingItemDecoration(0, 20))
        getData()
        // Both buttons start the same permission-then-map flow.
        reSelectDzjgBtn.setOnClickListener {
            selectOrg()
        }
        select_org_btn.setOnClickListener {
            selectOrg()
        }
    }

    /**
     * 请求组织列表
     */
    fun getData() {
        // The handler gets this activity, so the response is delivered back through it.
        HttpManager.getInstance().getWithLog(this, OrgListDaoHandler(this))
    }

    /**
     * 展示数据
     *
     * @param arrayList 集合数据
     */
    fun showOrgData(arrayList: ArrayList<OrgListDao>) {
        // A new adapter is set on each call, which replaces the previous list entirely.
        mXRecyclerView.adapter = OrgListAdapter(this, arrayList)
        // Only the first item's state decides visibility: state 5 hides the re-select area and any
        // other state shows it. This means the list must not be empty.
        if (5 == arrayList[0].getState()) {
            lin_change_again.visibility = View.GONE
        } else {
            lin_change_again.visibility = View.VISIBLE
        }
    }

    /**
     * 设置重新选择区域的可见性
     */
    fun showNoOrg(int: Int) {
        // The value goes straight to visibility, so it must be one of View's visibility constants.
        lin_change_again.visibility = int
    }

    /**
     * 请求地理位置权限
     */
    private fun selectOrg() {
        val permissionStrArr = Array(2) { "" }
        permissionStrArr[0] = android.Manifest.permission.ACCESS_COARSE_LOCATION
        permissionStrArr[1] = android.Manifest.permission.ACCESS_FINE_LOCATION
        // The request uses code 10 and asks for both coarse and fine location, with the given
        // explanation text.
        PermissionDialogHelper.requestPermissions(this,
                10, object : PermissionListener {
            // On denial, only a toast is shown and the map screen is not opened.
            override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
                showToast(R.string.location_permission_str)
            }

            override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
                AnalyticsUtil.onEvent("dzjg_xz_click_")
                val intent = Intent(this@OrgMainActivity, MapOrgActivity::class.java)
                // The extras come from stored preferences; a missing caddr or companyId is sent as
                // an empty string.
                intent.putExtra("currentaddr",
                        PrefsUtil.getDzfString("caddr", ""))
                intent.putExtra("entId",
                        PrefsUtil.getDzfString("companyId", ""))
                intent.putExtra("corp", PrefsUtil.getCorp())
                intent.putExtra("tcorp", PrefsUtil.getTcorp())
                intent.putExtra("cname", PrefsUtil.getCname())
                // The request code is 100, but onActivityResult checks only resultCode.
                startActivityForResult(intent, 100)
            }
        }, ResourceUtil.getString(R.string.you_need_open_permission_str),
                *permissionStrArr)
    }

    /**
     * 用逗号拼接列表，每项后都带逗号
     */
    private fun getString(arrList: ArrayList<String>): String {
        // Each item is followed by a comma, so ["a","b"] gives "a,b," and an empty list gives "".
        val buffer = StringBuffer()
        for (i in 0 until arrList.size) {
            buffer.append(arrList[i])
            buffer.append(",")
        }
        return buffer.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return leaves the shown list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            getData()
        }
    }

    // A retry from the base activity repeats the same list request.
    override fun onClickRetry() {
        getData()
    }
}
