/*
 * Asks the user to confirm logging out. Confirm posts a LogoutHandler through the shared
 * HttpManager and then closes the dialog, while cancel only closes it. initView builds the
 * BaseDialog once from the constructor, and show and dismiss forward to it while it is non-null.
 * The reference is kept after dismiss, so the instance can be shown again.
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
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.request.LogoutHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LogoutDialog2 implements View.OnClickListener {

    private Activity activity;
    private BaseDialog dialog;
    private TextView cancelButton;
    private TextView confirmButton;

    public LogoutDialog2(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_logout, null);
        cancelButton = (TextView) view.findViewById(R.id.cancel_dialog_log_out);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) view.findViewById(R.id.confirm_dialog_log_out);
        confirmButton.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Dimmed, and closable only through the two buttons, since back and outside touch are both
        // disabled.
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
                onConfirmLogout();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onConfirmLogout() {
        // The request is handed to HttpManager before the dialog closes; dismiss does not wait for
        // it to finish.
        HttpManager.getInstance().repost(activity, new LogoutHandler(activity));
        this.dismiss();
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

    public void startActivityWithBundle(Class<?> activityClz, Bundle bundle) {
        Intent intent = new Intent(activity, activityClz);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
