package com.renmetra.yzf.activity.index.piaoju.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dzf.scanqrlib.view.DzfScanView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.piaoju.dao.DzfPjModel
import com.renmetra.yzf.activity.index.reverse_data.rev.ReverseConfirmActivity
import com.renmetra.yzf.activity.index.weblogin.dialog.WebLoginConfirmWindow
import com.renmetra.yzf.activity.index.weblogin.response.WebLoginConfirmResponse
import com.renmetra.yzf.activity.index.weblogin.response.WebLoginFirstResponse
import com.renmetra.yzf.base.SuperActivity
import com.renmetra.yzf.net.HttpManager

/**
 * 扫一扫: the camera scanner view (dzfScanView) scans while the screen is shown, and the decoded
 * code is handled here.
 *
 * In [MODE_INVOICE] the code of an invoice is sent to the server, and the invoice it answers with
 * is confirmed on [ScanScuessActivity]. Otherwise a document hand-over code ("...qrid=...") opens
 * [ReverseConfirmActivity], and any other code is taken as a web-login uuid.
 */
class ScanActivity : SuperActivity(), DzfScanView.OnScanListener {

    private var mode = MODE_DEFAULT
    private var scanning = true
    private lateinit var scanView: DzfScanView
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_input)
        mode = intent.getIntExtra(EXTRA_MODE, MODE_DEFAULT)
        findViewById<TextView>(R.id.titleTv)!!.text = if (mode == MODE_INVOICE) "扫描发票" else "扫一扫"
        scanView = findViewById<DzfScanView>(R.id.dzfScanView)!!
        scanView.setOnScanListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (scanning) {
            scanView.startScan()
        }
    }

    override fun onPause() {
        scanView.stopScan()
        super.onPause()
    }

    /**
     * One decoded code. Further codes are ignored until [restartScan].
     */
    override fun onScanSuccess(result: String) {
        val text = result.trim()
        if (!scanning || text.isEmpty()) {
            return
        }
        scanning = false
        when {
            mode == MODE_INVOICE -> HttpManager.getInstance().repost(this, ScanInvoiceRequest(this, text))
            text.contains("qrid=") -> {
                ReverseConfirmActivity.start(this, text)
                finish()
            }
            else -> HttpManager.getInstance().repost(this, WebLoginFirstResponse(this, text))
        }
    }

    fun restartScan() {
        scanning = true
        scanView.startScan()
    }

    fun restartScanDelayed(delay: Long) {
        handler.postDelayed({ restartScan() }, delay)
    }

    fun showLoginConfirm(uuid: String) {
        WebLoginConfirmWindow(this, this, View.OnClickListener {
            HttpManager.getInstance().repost(this, WebLoginConfirmResponse(this, uuid))
        }).showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    fun onLoginConfirmed() {
        showToast("登录成功")
        finish()
    }

    fun showLoginFailed() {
        showToast("登录失败，请重新扫描")
    }

    /**
     * The server's reading of a scanned invoice, to be confirmed and uploaded.
     */
    fun showInvoice(invoice: DzfPjModel) {
        startActivity(Intent(this, ScanScuessActivity::class.java).putExtra("dzfpdao", invoice))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val MODE_DEFAULT = 0
        const val MODE_INVOICE = 1
        private const val EXTRA_MODE = "scan_mode"

        /** The mode of the plain scanner (hand-over codes and web login). */
        val defaultMode: Int
            get() = MODE_DEFAULT

        @JvmStatic
        fun start(context: Context, mode: Int) {
            context.startActivity(Intent(context, ScanActivity::class.java).putExtra(EXTRA_MODE, mode))
        }
    }
}
