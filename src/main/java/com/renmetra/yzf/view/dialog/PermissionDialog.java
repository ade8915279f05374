/*
 * Provides a reusable confirm/cancel dialog that shows a caller-supplied message and leaves the
 * outcome to subclasses through onConfirm and onCancel. The constructor builds a centered dialog
 * that ignores outside taps but is marked cancelable. Each button runs its callback first and then
 * closes the dialog, and the click is reported to Sensors Data afterwards. dismiss() keeps the
 * dialog, so one instance can be shown repeatedly.
 */
package com.renmetra.yzf.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class PermissionDialog implements View.OnClickListener {
    private Context context;//上下文
    private BaseDialog dialog;//自定义的弹出框
    private TextView contentView, cancelView, confirmView;
    private String message;

    /**
     * initView() runs inside the constructor, before a subclass's own field initializers, so only
     * message may be read while the view is built.
     */
    public PermissionDialog(Context context, String message) {
        this.context = context;
        this.message = message;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_permission, null);
        contentView = (TextView) view.findViewById(R.id.conetet);
        contentView.setText(message);
        cancelView = (TextView) view.findViewById(R.id.cancel_dialog_log_out);
        cancelView.setOnClickListener(this);
        confirmView = (TextView) view.findViewById(R.id.confirm_dialog_log_out);
        confirmView.setOnClickListener(this);
        dialog = new BaseDialog(context, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);//设置点击对话框外部 false 不消失；true 消失
        // Unlike the other dialogs here it is cancelable, yet the key listener below still
        // consumes back events that reach the content view.
        dialog.setCancelable(true);//设置点击后退按钮,
        dialog.setDimBehind(true);//设置背景是否模糊
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //监听到了back键.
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
            case R.id.cancel_dialog_log_out:
                // The callback runs while the dialog is still showing, and only then does the
                // dialog close.
                onCancel();
                dismiss();
                break;
            case R.id.confirm_dialog_log_out:
                onConfirm();
                dismiss();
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
        // Copies the bundle's extras onto an Intent for cls and starts it from the stored context.
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
