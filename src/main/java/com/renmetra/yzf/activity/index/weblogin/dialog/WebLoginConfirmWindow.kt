/*
 * Shows a full-screen popup asking the user to confirm a web login found by the scanner. Closing
 * or cancelling dismisses it and resumes scanning. The login button only runs the listener the
 * caller passes in.
 */
package com.renmetra.yzf.activity.index.weblogin.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.piaoju.scan.ScanActivity
import com.renmetra.yzf.util.ResourceUtil

class WebLoginConfirmWindow(context: Context, activity:ScanActivity, loginListener:View.OnClickListener) : PopupWindow(context){
    init {
        val view = ResourceUtil.inflate(R.layout.web_login_confirm_layout)
        // Close and cancel behave the same way: the popup is dismissed first, then the activity
        // restarts scanning.
        view.findViewById<View>(R.id.closeWindowTv)!!.setOnClickListener {
            dismiss()
            activity.restartScan()
        }

        view.findViewById<View>(R.id.cancelLoginTv)!!
                .setOnClickListener {
                    dismiss()
                    activity.restartScan()
                }

        // The login button neither dismisses the popup nor restarts scanning here, so the
        // passed-in listener decides what happens next.
        view.findViewById<View>(R.id.loginTv)!!
                .setOnClickListener(loginListener)

        setContentView(view)
        val animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in)
        view.animation = animation

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // A focusable popup takes key events, so Back dismisses it directly without calling
        // restartScan.
        isFocusable = true
        isOutsideTouchable = true
        // 设置弹出窗体的背景
        setBackgroundDrawable(ColorDrawable(0xb0000000.toInt()))
    }
}
