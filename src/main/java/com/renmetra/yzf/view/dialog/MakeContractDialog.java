/*
 * Offers two choices for a contract: one only closes the dialog, the other opens
 * MakeQianMingActivity and then closes it. The dialog is dimmed and can be closed only through
 * those two views, because back presses on the content view are consumed and both cancel and
 * outside touch are off. dismiss clears the BaseDialog reference, so the instance is single use
 * and a show after dismiss does nothing.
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
import com.renmetra.yzf.activity.index.contract.MakeQianMingActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MakeContractDialog implements View.OnClickListener {
    //成员变量
    private Activity activity;
    private BaseDialog dialog;

    public MakeContractDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.contract_make, null);
        TextView tv_ask_other = (TextView) view.findViewById(R.id.tv_ask_other);
        TextView tv_upload_qm = (TextView) view.findViewById(R.id.tv_upload_qm);
        tv_ask_other.setOnClickListener(this);
        tv_upload_qm.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setDimBehind(true);
        // Returning true for KEYCODE_BACK consumes back events that reach the content view; every
        // other key returns false and is handled normally.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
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
                dismiss();
                break;
            case R.id.tv_upload_qm:
                // The activity is launched from the host activity, not the dialog, so it starts
                // whether or not the dialog is still showing.
                startActivity(MakeQianMingActivity.class);
                dismiss();
                break;
            default:
                break;
        }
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

    /**
     * Builds an explicit intent for activityClz, copies the bundle's extras into it and starts it
     * from the host activity.
     */
    public void startActivityWithBundle(Class<?> activityClz, Bundle bundle) {
        Intent intent = new Intent(activity, activityClz);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
