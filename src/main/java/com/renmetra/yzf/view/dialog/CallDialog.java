/*
 * Shows a phone number in a centered, non-cancelable dialog. On confirm it closes itself and
 * passes the number and host activity to ResourceUtil.callPhone; cancel only dismisses. dismiss
 * keeps the BaseDialog reference, so show() after a dismissal calls BaseDialog.show again.
 * startTargetActivity is a separate helper that starts an activity of a given class with a
 * bundle's extras.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CallDialog implements View.OnClickListener {

    private Activity activity;
    private TextView phoneView;
    private String phone;

    private TextView cancelView;
    private TextView confirmView;
    private BaseDialog dialog;

    public CallDialog(Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
        initViews();
    }


    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_call, null);
        phoneView = view.findViewById(R.id.phonenum);
        phoneView.setText(phone);
        cancelView = view.findViewById(R.id.cancel_dialog_log_out);
        cancelView.setOnClickListener(this);

        confirmView = view.findViewById(R.id.confirm_dialog_log_out);
        confirmView.setOnClickListener(this);

        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setDimBehind(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog_log_out:
                dismiss();
                break;

            case R.id.confirm_dialog_log_out:
                callPhone();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 拨打电话
     */
    private void callPhone() {
        // Dismissed first, so the dialog is already closed when ResourceUtil.callPhone runs.
        dismiss();
        ResourceUtil.callPhone(activity, phone);
    }

    /**
     * 显示这个弹层
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 消失这个弹层
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Launches cls from the host activity, copying the bundle's entries into the intent as extras.
     */
    public void startTargetActivity(Class<?> cls, Bundle bundle) {

        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
