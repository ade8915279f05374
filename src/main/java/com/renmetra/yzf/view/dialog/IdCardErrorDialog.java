/*
 * Explains why an ID-card image was rejected and lets the user either give up or submit anyway.
 * The constructor first turns a flag string into one message, then builds a centered,
 * non-cancelable dialog showing it. Cancel closes the dialog, and also finishes the host activity
 * when its class name contains "ContractActivity". Confirm closes it and sends an OcrSignRequest
 * carrying the constructor's data through HttpManager. dismiss() keeps the dialog reference, so
 * the same instance can be shown again.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.ocr.request.OcrSignRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IdCardErrorDialog implements View.OnClickListener {
    private Activity activity;//上下文
    private BaseDialog dialog;//自定义的弹出框
    private TextView phoneView, cancelView, confirmView;//提示文字，取消按钮，确认按钮
    private String message;
    private final String data;

    public IdCardErrorDialog(Activity activity, String message, String data) {
        this.activity = activity;
        this.data = data;
        parseReason(message);
        initView();
    }

    /**
     * Reads the string as a row of flags, checks positions 0 to 5 in order and keeps only the
     * first "1". For example, "001000" gives the date message, and "110000" gives the
     * incomplete-card message even though position 1 is also set. The string must be long enough
     * for every position checked before a match, or substring throws
     * StringIndexOutOfBoundsException. If none of the six is "1", message stays null.
     */
    private void parseReason(String reason) {
        if (reason.substring(0, 1).equals("1")) {
            this.message = "身份证不完整";
        } else if (reason.substring(1, 2).equals("1")) {
            this.message = "不支持身份证复印件";
        } else if (reason.substring(2, 3).equals("1")) {
            this.message = "身份证日期不合法";
        } else if (reason.substring(3, 4).equals("1")) {
            this.message = "不支持身份证复翻拍";
        } else if (reason.substring(4, 5).equals("1")) {
            this.message = "不支持临时身份证";
        } else if (reason.substring(5, 6).equals("1")) {
            this.message = "身份证被遮挡";
        }
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_again, null);
        phoneView = (TextView) view.findViewById(R.id.phonenum);
        // Depends on parseReason having filled message first, which the constructor's call order
        // ensures.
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
                // This is a substring test on the fully qualified class name, so any activity
                // whose name contains this text is finished too.
                if (activity.getClass().getName().contains("ContractActivity")) {
                    activity.finish();
                }
                dismiss();
                break;
            case R.id.confirm_dialog_log_out:
                submitOcr();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitOcr() {
        // The dialog closes before the request is queued, with the activity as the request's
        // context.
        dismiss();
        HttpManager.getInstance().getWithLog(activity, new OcrSignRequest(activity, data));
    }


    /**
     * 显示
     */
    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * 取消
     */
    public void dismiss() {
        if (null != dialog) {
            // The reference is kept, so show() can display the same dialog again.
            dialog.dismiss();
        }
    }

    /**
     * 启动意图
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);

    }
}
