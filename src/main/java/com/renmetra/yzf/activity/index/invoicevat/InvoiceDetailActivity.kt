/*
 * Shows one invoice of the VAT summary. start puts the invoice id and kind into the intent.
 * initData shows the loading state and posts an InvoiceDetailHandler, which reads invoiceId and
 * invoiceType from this activity and calls showDetail with the parsed invoice. A retry from the
 * error view repeats the same request.
 */
package com.renmetra.yzf.activity.index.invoicevat

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATTypeListDao
import com.renmetra.yzf.activity.index.invoicevat.handlers.InvoiceDetailHandler
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.ResourceUtil

/**
 * One invoice of the VAT summary: the other party, the date and the amounts.
 */
class InvoiceDetailActivity : KotlinAbsBaseActivity() {

    companion object {
        private const val EXTRA_ID = "invoice_id"
        private const val EXTRA_TYPE = "invoice_type"

        /** extra is the invoice's kind (fplx), as its list was asked for. */
        fun start(context: Context, id: String?, extra: String?) {
            context.startActivity(Intent(context, InvoiceDetailActivity::class.java)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_TYPE, extra))
        }
    }

    override val layoutID: Int get() = R.layout.activity_invoice_detail

    override val needStatusView: View? get() = findViewById(R.id.invoice_detail_layout)

    /**
     * Read from the intent on each access; a missing extra yields an empty string, which is still
     * sent with the request.
     */
    val invoiceId: String get() = intent.getStringExtra(EXTRA_ID) ?: ""

    val invoiceType: String get() = intent.getStringExtra(EXTRA_TYPE) ?: ""

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView)!!.setText(R.string.invoice_vat_detail_str)
    }

    override fun initData() {
        showLoading()
        HttpManager.getInstance().repost(this, InvoiceDetailHandler(this))
    }

    override fun onClickRetry() {
        initData()
    }

    fun showDetail(dao: InvoiceVATTypeListDao) {
        // showContent first replaces the loading state, and then each view is filled from the
        // invoice.
        showContent()
        findViewById<TextView>(R.id.invoice_detail_name)!!.text = dao.name
        findViewById<TextView>(R.id.invoice_detail_date)!!.text = dao.skprj
        // The amounts arrive as strings and pass through ResourceUtil.formatAmount for display;
        // sjshj fills the jshj view.
        findViewById<TextView>(R.id.invoice_detail_mny)!!.text = ResourceUtil.formatAmount(dao.mny)
        findViewById<TextView>(R.id.invoice_detail_se)!!.text = ResourceUtil.formatAmount(dao.se)
        findViewById<TextView>(R.id.invoice_detail_jshj)!!.text = ResourceUtil.formatAmount(dao.sjshj)
    }
}
