/*
 * Shows one user list screen in three modes, picked by an int extra that each companion launcher
 * sets under the same key. initView reads that extra to choose the title. It then places the list
 * fragment in non-search mode and wires the search bar to open the search screen for a result,
 * passing the same mode along. When that search returns OK, this screen closes as well.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.CommonUserListFragment
import kotlinx.android.synthetic.main.activity_common_select_customer.*

/**
 * 通用带搜索功能的人员列表
 * 功能 1.选择查阅人 2.选择人员 3.选择跟进人员(任务管理联系人)
 *
 */
class CommonUserListActivity : AbsBaseActivity() {

    // The three mode values travel under EXTRA_LIST_TYPE, both into this activity and onward to
    // the search screen.
    companion object Companion {
        //人员列表类型--选择查阅人
        val COMMON_LIST_TYPE_POTENTIAL_CUSTOMER =1
        //人员列表类型--选择人员
        val COMMON_LIST_TYPE_REPLY =2
        //人员列表类型--选择跟进人员(任务管理联系人)
        val COMMON_LIST_TYPE_TASKMANAGE_CONTACTS =3
        //人员列表类型-参数
        val EXTRA_LIST_TYPE="extra_list_type"

        /**
         * 打开页面 -功能1. 选择查阅人
         */
        fun toPotentialCustomerSelect(context: Context){
            val intent = Intent(context,CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE,COMMON_LIST_TYPE_POTENTIAL_CUSTOMER)
            context.startActivity(intent)
        }

        /**
         *  打开页面-功能2.选择人员
         */
        fun toSelectReplyMan(context: Context){
            val intent =Intent(context,CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE,COMMON_LIST_TYPE_REPLY)
            context.startActivity(intent)
        }

        /**
         *  打开页面 功能3. 选择跟进人员(任务管理联系人)
         */
        fun toTaskManageSelectContacts(context: Context){
            val intent =Intent(context,CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE,COMMON_LIST_TYPE_TASKMANAGE_CONTACTS)
            context.startActivity(intent)
        }
    }

    // Tags the search launch so onActivityResult can tell its result apart from any other request.
    private val requestSearchCode=300

    override fun getLayoutId(): Int {
        return R.layout.activity_common_select_customer
    }


    override fun initView() {
        // With no extra the mode falls back to 1, the 查阅人 mode. Any value outside 1 to 3 leaves
        // the title null.
        val currentType=intent.getIntExtra(EXTRA_LIST_TYPE, 1)
        //标题
        titleTextView.text=when(currentType){
            COMMON_LIST_TYPE_POTENTIAL_CUSTOMER->"选择查阅人"
            COMMON_LIST_TYPE_REPLY->"选择人员"
            COMMON_LIST_TYPE_TASKMANAGE_CONTACTS->"跟进人员"
            else->null
        }
        val bundle = Bundle()
        // false asks the fragment for the full list, while the search screen passes true.
        bundle.putBoolean(CommonUserListFragment.EXTRA_IS_SEARCH, false)
        val fragment = Fragment.instantiate(this, CommonUserListFragment::class.java.name, bundle) as CommonUserListFragment
        // replace keeps a single list fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_customer_list, fragment).commit()
        ll_common_tosearch_container.setOnClickListener {
            // The current mode goes to the search screen under the same key, so both screens work
            // on one mode.
            startActivityForResult(Intent(this, CommonUserSearchListActivity::class.java)
                    .putExtra(EXTRA_LIST_TYPE,currentType),requestSearchCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result from the search closes this list as well. Any other result leaves it open.
        if(requestCode == requestSearchCode && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }


}
