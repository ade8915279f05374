/*
 * Hosts the sign record list and offers three ways to open it: plain, single-select or
 * multi-select. The two select entries put a status value and a time string into the Intent
 * extras, and the multi-select entry also passes the ids already chosen, which may be null. All
 * three start the activity with startActivity on the given context, so no result is returned. The
 * layout comes from getLayoutId.
 */
package com.renmetra.yzf.modelxwwy.sign

import android.content.Context
import android.content.Intent
import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity

class SignRecordListActivity : AbsBaseActivity() {

    companion object {
        val EXTRA_SIGN_STATUS: String = "extra_sign_status"
        /**
         * Values stored under EXTRA_SIGN_STATUS: 10 opens single selection and 11 opens multiple
         * selection.
         */
        val STATUS_SIGN_SELECT_SINGLE: Int = 10
        val STATUS_SIGN_SELECT_MULTIPLE: Int = 11
        val EXTRA_SIGN_TIME: String = "extra_sign_time"
        val EXTRA_SIGN_SELECT_IDS: String = "extra_sign_select_ids"

        /**
         * Sets no extras, so the status extra is absent on this plain entry.
         */
        fun enterSignListActivity(context: Context) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            context.startActivity(intent)
        }

        fun enterSelectSignRecord(context: Context, time: String) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            intent.putExtra(EXTRA_SIGN_STATUS, STATUS_SIGN_SELECT_SINGLE)
            intent.putExtra(EXTRA_SIGN_TIME, time)
            context.startActivity(intent)
        }

        fun enterMulSelectSignRecord(context: Context, time: String, ids: String?) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            intent.putExtra(EXTRA_SIGN_STATUS, STATUS_SIGN_SELECT_MULTIPLE)
            intent.putExtra(EXTRA_SIGN_TIME, time)
            intent.putExtra(EXTRA_SIGN_SELECT_IDS, ids)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_sign_record_list_
}
