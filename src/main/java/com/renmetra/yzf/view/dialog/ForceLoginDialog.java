/*
 * Shows a dialog carrying a phone number and, on confirm, closes it and sends an
 * AuthCodeLoginRequest built from the stored account string. The constructor stores phone and
 * account before initView, because initView reads phoneNum for the label and onConfirm later reads
 * accountInfo. Cancel only closes the dialog. dismiss keeps the BaseDialog reference, so the same
 * instance can be shown again.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.request.AuthCodeLoginRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ForceLoginDialog implements View.OnClickListener {
    private Activity activity;
    private BaseDialog dialog;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView phoneNumText;
    private String phoneNum;
    private String accountInfo;

    public ForceLoginDialog(Activity activity, String phone, String account) {
        this.activity = activity;
        this.phoneNum = phone;
        this.accountInfo = account;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_force_login, null);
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
        // Dimmed, and back and outside touch cannot close it, so only the two buttons do.
        dialog.setDimBehind(true);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog_log_out:
                this.dismiss();
                break;
            case R.id.confirm_dialog_log_out:
                onConfirm();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onConfirm() {
        this.dismiss();
        // The cast requires the host to be a SuperActivity; any other Activity throws
        // ClassCastException here, after the dialog has already closed.
        HttpManager.getInstance().repost(activity, new AuthCodeLoginRequest((SuperActivity) activity, accountInfo));
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> activityClz) {
        Intent intent = new Intent(activity, activityClz);
        activity.startActivity(intent);
    }
}
