/*
 * Shows a phone number in a centered, non-cancelable confirm dialog and leaves the confirm action
 * to the subclass's onCall. Cancel only dismisses; confirm dismisses first and then calls onCall.
 * dismiss clears the BaseDialog reference, so show() does nothing after the first dismissal.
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

public abstract class BaseCallDialog implements View.OnClickListener {

    private Activity activity;
    private TextView phoneView;
    private String phone;

    private TextView cancelView;
    private TextView confirmView;
    private BaseDialog dialog;

    public BaseCallDialog(Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
        initViews();
    }


    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_call, null);
        phoneView = view.findViewById(R.id.phonenum);
        // The number is displayed exactly as passed in.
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
                // The dialog is already closed by the time the subclass's onCall runs.
                dismiss();
                onCall();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
            // Cleared so that a later show or dismiss does nothing.
            dialog = null;
        }
    }

    /**
     * 拨打电话
     */
    public abstract void onCall();
}
