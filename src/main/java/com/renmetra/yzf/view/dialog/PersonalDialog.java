/*
 * Shows a centered, non-cancelable confirm/cancel dialog with a caller-supplied message in the
 * phonenum view, and passes each button press to abstract callbacks. Neither button closes the
 * dialog on its own, so a subclass must call dismiss() from onConfirm or onCancel when it wants
 * the dialog gone. dismiss() keeps the dialog reference, so show() works again afterwards.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class PersonalDialog implements View.OnClickListener {
    private Activity activity;//上下文
    private BaseDialog dialog;//自定义的弹出框
    private TextView phoneView, cancelView, confirmView;//电话号码，取消按钮，确认按钮
    private String message;

    /**
     * initView() runs inside the constructor, before a subclass's own fields are initialized; only
     * message is read there.
     */
    public PersonalDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_personal, null);
        phoneView = (TextView) view.findViewById(R.id.phonenum);
        phoneView.setText(message);
        cancelView = (TextView) view.findViewById(R.id.cancel_dialog_log_out);
        cancelView.setOnClickListener(this);
        confirmView = (TextView) view.findViewById(R.id.confirm_dialog_log_out);
        confirmView.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);//设置点击对话框外部 false 不消失；true 消失
        dialog.setCancelable(false);//设置点击后退按钮,
        dialog.setDimBehind(true);//设置背景是否模糊
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog_log_out:
                // Only the callback runs; the dialog stays up until something calls dismiss().
                onCancel();
                break;
            case R.id.confirm_dialog_log_out:
                onConfirm();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onConfirm();

    public abstract void onCancel();

    /**
     * 显示
     */
    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * dialog dismiss
     */
    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * 启动意图
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        // Starts cls from the stored activity, with the bundle's extras copied onto the Intent.
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
