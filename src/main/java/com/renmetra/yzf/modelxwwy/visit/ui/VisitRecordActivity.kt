/*
 * Shows a visit record screen that hosts VisitRecordListFragment and hands it two optional
 * strings. toVisitRecord puts cptype and corpk_id into the launching Intent under the companion
 * keys. initView reads them back and copies them into the fragment's arguments Bundle under the
 * same keys, so the fragment can read them with these constants. The fragment replaces whatever is
 * in fl_container_visit_record.
 */
package com.renmetra.yzf.modelxwwy.visit.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.VisitRecordListFragment

/**
 * Description: 拜访历史记录
 **/
class VisitRecordActivity : AbsBaseActivity() {

    /**
     * Each key is used twice, once for the Intent extras and once for the fragment arguments, so a
     * renamed key must match in both places.
     */
    companion object {
        val EXTRA_VISIT_HISTORY_CPTYPE = "extra_visit_history_cptype";
        val EXTRA_VISIT_HISTORY_CORPK_ID = "extra_visit_history_corpk_id";

        /**
         * Either id may be null. getStringExtra then returns null and the fragment receives a null
         * argument.
         */
        fun toVisitRecord(context: Context, cptype: String?, corpk_id: String?) {
            val intent = Intent(context, VisitRecordActivity::class.java)
            intent.putExtra(EXTRA_VISIT_HISTORY_CPTYPE, cptype)
            intent.putExtra(EXTRA_VISIT_HISTORY_CORPK_ID, corpk_id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visit_record
    }

    override fun initView() {
        // The !! throws at startup if activity_visit_record has no titleTextView.
        val tv_title = findViewById<TextView>(R.id.titleTextView)!!
        tv_title.text = "拜访记录"
        val mBundler = Bundle()
        mBundler.putString(EXTRA_VISIT_HISTORY_CPTYPE, intent.getStringExtra(EXTRA_VISIT_HISTORY_CPTYPE))
        mBundler.putString(EXTRA_VISIT_HISTORY_CORPK_ID, intent.getStringExtra(EXTRA_VISIT_HISTORY_CORPK_ID))
        // instantiate builds the fragment by class name with its no-argument constructor and
        // attaches mBundler as its arguments.
        val fragment = Fragment.instantiate(this, VisitRecordListFragment::class.java.name, mBundler)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container_visit_record, fragment)
                .commit()
    }

}
