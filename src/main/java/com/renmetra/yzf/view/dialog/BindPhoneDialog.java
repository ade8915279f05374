/*
 * Shows a centered, non-cancelable notice from the dialog_bind_phone layout; its single tv_ok
 * button closes it. dismiss leaves the BaseDialog reference in place, so show() after a dismissal
 * calls BaseDialog.show again instead of doing nothing.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BindPhoneDialog implements View.OnClickListener {

    private Activity activity;

    private TextView confirmView;
    private BaseDialog dialog;

    public BindPhoneDialog(Activity activity) {
        this.activity = activity;
        initViews();
    }


    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_phone, null);
        confirmView = view.findViewById(R.id.tv_ok);
        confirmView.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        // Back press and outside touches cannot close it, so tv_ok is the only way out.
        dialog.setCancelable(false);
        dialog.setDimBehind(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only tv_ok has this listener, so the check always matches. The analytics call runs
        // whatever the id.
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示这个弹层
     */
    public void show() {
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    /**
     * 消失这个弹层
     */
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

}
