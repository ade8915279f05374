/*
 * Shows a caller-supplied view in a full-width dialog with the same style, animation and y offset
 * as DismissableDialog, but touches outside the window do not close it. No dismiss control is
 * wired here, so the caller closes the returned Dialog, for example from a button inside the view.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renmetra.yzf.R;

public class NonCancelableDialog {

    private Activity activity;
    private View view;

    public NonCancelableDialog(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public Dialog show() {
        Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        // Only outside touches are disabled; the back key still cancels, since setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
