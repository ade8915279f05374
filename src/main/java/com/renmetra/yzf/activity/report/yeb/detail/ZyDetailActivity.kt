/*
 * Shows one ZyDataDao passed as a Serializable Intent extra. start writes the extra and onCreate
 * reads it back. onCreate fills the title and the balance line, then adds one inflated row per
 * detail line into a cleared container. fxLabel turns a direction code into the bracketed label
 * shown before the balance, and also into each line's direction text.
 */
package com.renmetra.yzf.activity.report.yeb.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.report.yeb.dao.ZyDataDao
import com.renmetra.yzf.base.SuperActivity
import com.renmetra.yzf.util.ResourceUtil

/**
 * One row of the ZY balance table in detail: its name, direction and balance, and its account lines
 * (name, direction, debit and credit of the period, balance).
 */
class ZyDetailActivity : SuperActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zy_detail)
        // The cast fails when the extra is missing, so the screen has to be opened through start.
        val item = intent.getSerializableExtra(EXTRA_ITEM) as ZyDataDao
        findViewById<TextView>(R.id.titleTextView)!!.text = item.mc
        findViewById<TextView>(R.id.zyDetailYeTv)!!.text = fxLabel(item.fx) + ResourceUtil.formatAmount(item.ye)
        val lines = findViewById<LinearLayout>(R.id.zyDetailLayout)!!
        // Any views already in the container are removed before the rows are added, so it holds
        // only this item's lines.
        lines.removeAllViews()
        // With a null mxvos, no rows are added and the container stays empty.
        item.mxvos?.forEach { line ->
            val row = ResourceUtil.inflate(R.layout.yeb_xm_item_350)
            row.findViewById<TextView>(R.id.xmItemMcTv)!!.text = line.mc
            row.findViewById<TextView>(R.id.mxFxTV)!!.text = fxLabel(line.fx)
            row.findViewById<TextView>(R.id.xmItem_jTv)!!.text = ResourceUtil.formatAmount(line.bqfsjf)
            row.findViewById<TextView>(R.id.xmItem_dTv)!!.text = ResourceUtil.formatAmount(line.bqfsdf)
            row.findViewById<TextView>(R.id.xmItem_bqyeTv)!!.text = ResourceUtil.formatAmount(line.ye)
            lines.addView(row)
        }
    }

    /**
     * Example: "0" gives "(借)", "1" gives "(贷)", "2" gives "(2)", and null or "" gives "".
     */
    private fun fxLabel(fx: String?): String = when {
        debitFx() == fx -> "(借)"
        creditFx() == fx -> "(贷)"
        // Null reaches this branch because neither code equals null, and TextUtils.isEmpty treats
        // null as empty.
        TextUtils.isEmpty(fx) -> ""
        else -> "($fx)"
    }

    companion object {
        private const val EXTRA_ITEM = "zyItem"

        /** The direction code of a debit balance. */
        fun debitFx(): String = "0"

        /** The direction code of a credit balance. */
        fun creditFx(): String = "1"

        /**
         * The row and its detail lines all implement Serializable, so the extra carries the detail
         * lines along with the row.
         */
        fun start(context: Context, item: ZyDataDao) {
            context.startActivity(Intent(context, ZyDetailActivity::class.java).putExtra(EXTRA_ITEM, item))
        }
    }
}
