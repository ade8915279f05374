/*
 * Shows a caller-supplied view in a full-width, wrap-height dialog using the app's transparent
 * frame style and menu animation, closable by touching outside. show() also rewires the given
 * trigger view so that clicking it dismisses the dialog just shown, and returns that dialog to the
 * caller.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DismissableDialog {

    private Activity activity;
    private View view;
    private View trigger;

    public DismissableDialog(Activity activity, View view, View trigger) {
        this.activity = activity;
        this.view = view;
        this.trigger = trigger;
    }

    public Dialog show() {
        Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // The y offset is the display height in pixels, for example 1920 on a 1920-pixel-tall
        // screen; its visible effect depends on the gravity the style sets.
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // This replaces any click listener already on trigger, so after repeated show() calls the
        // trigger dismisses only the latest dialog.
        trigger.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return dialog;
    }
}
