/*
 * Shows a dialog with a phone number and two choices that both end the host activity. Cancel
 * closes the dialog and finishes the activity; confirm closes it, opens RegisterActivity and then
 * finishes the host. The phone is stored before initView because initView writes it into the
 * label. Back and outside touch are disabled, so the buttons are the only way to leave.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.login.RegisterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RegisterPromptDialog implements View.OnClickListener {
    private Activity activity;
    private BaseDialog dialog;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView phoneNumText;
    private String phoneNum;


    public RegisterPromptDialog(Activity activity, String phone) {
        this.activity = activity;
        this.phoneNum = phone;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_to_regiest, null);
        phoneNumText = (TextView) view.findViewById(R.id.phonenum);
        phoneNumText.setText(phoneNum);
        cancelButton = (TextView) view.findViewById(R.id.cancel_dialog_log_out);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) view.findViewById(R.id.confirm_dialog_log_out);
        confirmButton.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Dimmed, and not closable by back or outside touch.
        dialog.setDimBehind(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog_log_out:
                this.dismiss();
                // The host is finished too, so cancel does not return the user to the screen that
                // showed the dialog.
                activity.finish();
                break;
            case R.id.confirm_dialog_log_out:
                onConfirmRegister();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onConfirmRegister() {
        this.dismiss();
        // Starting before finish launches RegisterActivity while the host is still alive, and
        // finish then removes the host.
        this.startActivity(RegisterActivity.class);
        activity.finish();
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog) {
            // The reference is kept, but both buttons also finish the host, so the dialog is not
            // normally shown again.
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> activityClz) {
        Intent intent = new Intent(activity, activityClz);
        activity.startActivity(intent);
    }
}
