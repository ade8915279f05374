/*
 * Opens a customer list for one of three query types and passes that type on to the embedded
 * CommonCustomerListFragment and to CommonCustomerSearchActivity. The type travels under
 * EXTRA_QRYTYPE. Each companion starter sets 13, 14 or 15, and a missing extra falls back to 13.
 * Tapping the search bar opens the search screen for a result, and a RESULT_OK return finishes
 * this activity as well.
 */
package com.renmetra.yzf.modelxwwy.charge.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.modelxwwy.charge.common.ui.fragment.CommonCustomerListFragment
import kotlinx.android.synthetic.main.activity_common_select_customer.*

class CommonCustomerActivity : AbsBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_common_select_customer
    }

    override fun initView() {
        // An intent without the extra is treated as the normal voucher query, 13.
        val qrType = intent.getIntExtra(EXTRA_QRYTYPE, QRTYPE_NORMAL_13)
        titleTextView.text = "客户名称"

        val bundle = Bundle()
        bundle.putInt(EXTRA_QRYTYPE, qrType)

        // The bundle becomes the fragment's arguments, so the query type stays with the fragment
        // if it is recreated.
        val fragment = Fragment.instantiate(this, CommonCustomerListFragment::class.java.name, bundle)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container_customer_list, fragment)
                .commit()

        ll_common_tosearch_container.setOnClickListener {
            //目前普通凭证和资料卷共用该页面，还可以从搜索页面回调到此页面进行关闭
            val intent = Intent(this@CommonCustomerActivity, CommonCustomerSearchActivity::class.java)
            intent.putExtra(EXTRA_QRYTYPE, qrType)
            startActivityForResult(intent, request_search_code)
        }
    }

    // The property initializer runs at construction, so the value is set before initView uses it,
    // even though it is declared later.
    private val request_search_code = 300

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as backing out of search with RESULT_CANCELED, leaves this list
        // open.
        if (requestCode == this.request_search_code && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    companion object {

        /**
         * The same key is read here, written into the fragment bundle and forwarded to the search
         * screen.
         */
        const val EXTRA_QRYTYPE = "extra_qrytype"
        //查询正常凭证的客户
        const val QRTYPE_NORMAL_13 = 13

        ///查询上传文件夹的客户
        const val QRTYPE_UPLOAD_14 = 14


        ////查询资料卷的客户
        const val QRTYPE_DATUM_15 = 15

        /**
         * 打开普通凭证页面
         */
        fun startNormalCustomerActivity(context: Context) {
            // The starters use plain startActivity, so no caller gets a result back from this
            // screen.
            val intent = Intent(context, CommonCustomerActivity::class.java)
            intent.putExtra(EXTRA_QRYTYPE, QRTYPE_NORMAL_13)
            context.startActivity(intent)
        }

        /**
         * 打开上传文件夹的界面
         */
        fun startUploadFileCustomerActivity(context: Context) {
            val intent = Intent(context, CommonCustomerActivity::class.java)
            intent.putExtra(EXTRA_QRYTYPE, QRTYPE_UPLOAD_14)
            context.startActivity(intent)
        }

        /**
         * 打开资料卷客户
         */
        fun startDatumCustomerActivity(context: Context) {
            val intent = Intent(context, CommonCustomerActivity::class.java)
            intent.putExtra(EXTRA_QRYTYPE, QRTYPE_DATUM_15)
            context.startActivity(intent)
        }
    }
}
