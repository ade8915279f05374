/*
 * Detail page for a join request. start() puts the MemberDao into the intent under requestKey, and
 * onCreate reads it back to show its user name and mobile. Tapping passTv sends an AllowRequestApi
 * JSON request bound to this page. The three switch buttons are kept in internal fields, readable
 * from the same module.
 */
package com.renmetra.yzf.activity.mine.manager.request.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao
import com.renmetra.yzf.activity.mine.manager.request.detail.allow.AllowRequestApi
import com.renmetra.yzf.base.SuperActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.view.SwitchButton

/**
 * Description: 加入申请详情页面
 */

class AddRequestPage : SuperActivity() {

    internal var fileUploadSwitchButton: SwitchButton? = null
    internal var lookReportSwitchButton: SwitchButton? = null
    internal var billApplySwitchButton: SwitchButton? = null

    var addRequestDao: MemberDao? = null

    /**
     * Builds the launch intent; the key stored here is the same one onCreate reads, so both sides
     * must keep using requestKey.
     */
    companion object AddRequestLauncher {
        private var requestKey: String = "addRequest"
        /**
         * Accepts any Context; the member travels as a Parcelable in the bundle.
         */
        fun start(c: Context, addReqDao: MemberDao) {
            val bundle = Bundle()
            bundle.putParcelable(requestKey, addReqDao)
            c.startActivity(Intent(c, AddRequestPage::class.java).putExtras(bundle))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addrequest_infopage)
        // Casting straight to non-null MemberDao throws if the extra is missing, so this page must
        // be opened through start() or with a MemberDao under the same key.
        addRequestDao = intent.getParcelableExtra<Parcelable>(requestKey) as MemberDao
        billApplySwitchButton = findViewById<View>(R.id.bill_apply_switch) as SwitchButton
        fileUploadSwitchButton = findViewById<View>(R.id.file_upload_switch) as SwitchButton
        lookReportSwitchButton = findViewById<View>(R.id.look_report_switch) as SwitchButton
        val titleTextView = findViewById<TextView>(R.id.titleTextView)!!
        titleTextView.setText(R.string.add_request_str)
        val usernameTv = findViewById<TextView>(R.id.usernameTv)!!
        usernameTv.text = addRequestDao!!.userName
        val userPhonenumTv = findViewById<TextView>(R.id.userPhonenumTv)!!
        userPhonenumTv.text = addRequestDao!!.mobile
        val passTv = findViewById<TextView>(R.id.passTv)!!
        // Each tap sends a new request through HttpManager, passing this page both as the context
        // and into AllowRequestApi.
        passTv.setOnClickListener {
            HttpManager.getInstance().sendJson(this@AddRequestPage, AllowRequestApi(this@AddRequestPage))
        }
    }
}
