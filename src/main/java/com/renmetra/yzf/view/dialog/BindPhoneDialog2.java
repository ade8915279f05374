/*
 * Wraps a BaseDialog with one button that opens BindPhoneNumActivity and one that only closes the
 * dialog. initView builds everything from the constructor, and show and dismiss forward to the
 * wrapped dialog while it is non-null. dismiss drops the reference, so one instance can be shown
 * until its first dismiss and never again.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.setting.BindPhoneNumActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BindPhoneDialog2 implements View.OnClickListener {
    private BaseDialog dialog;
    private Activity activity;

    public BindPhoneDialog2(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_is_band_phone, null);
        TextView okButton = (TextView) view.findViewById(R.id.dialog_version_update_btn_update);
        TextView cancelButton = (TextView) view.findViewById(R.id.dialog_version_update_btn_later);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        // Back and outside touch are both disabled, and dimming is turned on because BaseDialog
        // starts undimmed, so the two buttons are the only way to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setDimBehind(true);
        // Returning true for KEYCODE_BACK consumes back events that reach the content view; every
        // other key returns false and is handled normally.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_version_update_btn_update:
                this.startActivity(BindPhoneNumActivity.class);
                dismiss();
                break;
            case R.id.dialog_version_update_btn_later:
                dismiss();
                break;
            default:
                break;
        }
        // Tracking runs after every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // With the reference cleared, later show and dismiss calls do nothing.
            dialog = null;
        }
    }

    public void startActivity(Class<?> activityClz) {
        Intent intent = new Intent(activity, activityClz);
        activity.startActivity(intent);
    }
}
