/*
 * Shows a centered, non-cancelable version-update prompt whose buttons depend on forceUpdate. In
 * forced mode the later button and its divider are hidden, leaving only update; otherwise all
 * three are visible. The update button calls the abstract onUpdate() and leaves the dialog open,
 * while the later button closes it. dismiss() clears the dialog field, so after the first close
 * show() does nothing.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 版本升级弹出框
 */
public abstract class VersionUpdateDialog implements View.OnClickListener {
    private BaseDialog dialog;//自定义的弹出框
    private Activity activity;
    private Boolean forceUpdate;

    /**
     * forceUpdate is a boxed Boolean that initView() unboxes, so passing null throws
     * NullPointerException during construction.
     */
    public VersionUpdateDialog(Activity activity, Boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_version_update, null);
        TextView btnUpdate = (TextView) view.findViewById(R.id.dialog_version_update_btn_update);
        TextView btnLater = (TextView) view.findViewById(R.id.dialog_version_update_btn_later);
        View lineView = view.findViewById(R.id.line);
        // In forced mode the only visible button leaves the dialog open, and outside taps, cancel
        // and back are all blocked, so the prompt stays until a subclass calls dismiss().
        if (forceUpdate) {
            btnUpdate.setVisibility(View.VISIBLE);
            btnLater.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            btnUpdate.setVisibility(View.VISIBLE);
            btnLater.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        btnUpdate.setOnClickListener(this);
        // The later button keeps its listener even when GONE, but GONE views take no touches, so
        // it fires only in optional mode.
        btnLater.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);//设置点击对话框外部 false 不消失；true 消失
        dialog.setCancelable(false);//设置点击后退按钮,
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
            case R.id.dialog_version_update_btn_later:
                dismiss();
                break;
            case R.id.dialog_version_update_btn_update:
                // There is no dismiss here; whether the prompt stays open is left to the subclass.
                onUpdate();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onUpdate();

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
            dialog.dismiss();
            // With the field cleared, later show() and dismiss() calls do nothing.
            dialog = null;
        }
    }
}
