/*
 * Builds, wires up and shows a dialog that displays the invite URL from PrefsUtil as a QR code,
 * all inside the constructor, so creating an instance is enough to put it on screen. One size,
 * four fifths of the screen width, is used both for the ImageView's layout and for the bitmap that
 * QrCodeUtil renders, so the image fills its view exactly. The public dialog field stays set after
 * construction, so callers can still reach it.
 */
package com.renmetra.yzf.activity.mine.manager

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.QrCodeUtil
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.util.ToastUtil2

class QrCodeDialog(var context: Context) {
    var dialog: AlertDialog? = null
    private var qrCodeImageView: ImageView? = null

    init {
        dialog = AlertDialog.Builder(context).create()
        val view = ResourceUtil.inflate(R.layout.qrcode_show_layout)
        val screenWidth = ResourceUtil.getScreenWidth(context)
        // Division happens before multiplication, so a 1082 px screen gives 1082 / 5 = 216, then
        // 216 * 4 = 864.
        val contentSize = screenWidth / 5 * 4

        qrCodeImageView = view.findViewById<View>(R.id.qrCodeImageView) as ImageView
        (view.findViewById<View>(R.id.dismissTv) as TextView).setOnClickListener {
            dialog!!.dismiss()
        }

        // Sizes the image to contentSize before its first draw, then removes itself: setting the
        // layout params again on every draw would ask for a new layout each frame.
        qrCodeImageView?.viewTreeObserver?.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        val layoutParams = qrCodeImageView?.layoutParams
                        layoutParams?.width = contentSize
                        layoutParams?.height = contentSize
                        qrCodeImageView?.setLayoutParams(layoutParams)
                        qrCodeImageView?.viewTreeObserver?.removeOnPreDrawListener(this)
                        return true
                    }
                })

        QrCodeUtil.createQrCode(PrefsUtil.getInviteUrl(), contentSize, object : QrCodeUtil.QrCodeCallback {
            override fun onSuccess(it: Bitmap) {
                qrCodeImageView?.setImageBitmap(it)
            }

            override fun onFailure() {
                ToastUtil2.showAppToast("二维码生成失败")
                // A failed render leaves nothing to show, so the dialog closes itself after the
                // toast.
                dialog!!.dismiss()
            }
        })


        dialog!!.setView(view)
        // Back presses do not close it, so within this class only the dismiss label or a failed QR
        // render close the dialog.
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

}
