/*
 * Shows a centered, non-cancelable prompt whose body text comes from the caller, offering either
 * to leave or to upload through a verification task. The leave button closes the dialog and, when
 * the host activity's class name contains "ContractActivity", finishes that activity too. The
 * upload button sends a VerifyTypeTask built with false and the stored code through HttpManager,
 * then closes the dialog. dismiss() clears the dialog field, so each instance works only until its
 * first close.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.request.VerifyTypeTask;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OcrUploadDialog implements View.OnClickListener {
    private Activity activity;//上下文
    /**
     * initView() reads content and the upload click reads qmCode, so both are assigned before
     * initView() is called.
     */
    private final String content, qmCode;
    private BaseDialog dialog;//自定义的弹出框

    public OcrUploadDialog(Activity activity, String afterString, String qmCode) {
        this.activity = activity;
        this.content = afterString;
        this.qmCode = qmCode;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.ocr_dialog, null);
        TextView tvAskOther = (TextView) view.findViewById(R.id.tv_ask_other);
        TextView tvUploadQm = (TextView) view.findViewById(R.id.tv_upload_qm);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_contont);
        tvContent.setText(content);
        tvAskOther.setOnClickListener(this);
        tvUploadQm.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);//设置点击对话框外部 false 不消失；true 消失
        dialog.setCancelable(false);//设置点击后退按钮,
        dialog.setDimBehind(true);//设置背景是否模糊
        // Back-key events that reach the content view are consumed here and go no further.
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
            case R.id.tv_ask_other:
                // Both branches close the dialog, and it closes before the contract screen
                // finishes, so it is not left attached to a finishing activity.
                if (activity.getClass().getName().contains("ContractActivity")) {
                    dismiss();
                    activity.finish();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_upload_qm:
                // The cast requires the host to be an AbsBaseActivity; any other Activity throws
                // ClassCastException when this button is tapped.
                HttpManager.getInstance().getWithLog(activity, new VerifyTypeTask((AbsBaseActivity) activity, false, qmCode));
                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
            // With the field cleared, later show() and dismiss() calls do nothing.
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 启动意图
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);

    }

    /**
     * 启动意图
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        // Copies the bundle's extras onto the Intent before starting the target from the host
        // activity.
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
