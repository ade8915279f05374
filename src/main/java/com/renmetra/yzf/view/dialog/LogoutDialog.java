/*
 * Prompts the user to log in again and shows a phone number. Cancel closes the prompt and finishes
 * the host activity; confirm runs logout. logout broadcasts a request to stop the long-lived
 * connection and removes the JPush alias. It then wipes both preference stores, carrying the saved
 * account name across, and relaunches the app's launch activity on a cleared task with a tologin
 * extra.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.util.PrefsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LogoutDialog implements View.OnClickListener {

    private Activity activity;
    private TextView phoneView;
    private String phone;

    private TextView cancelView;
    private TextView confirmView;
    private BaseDialog dialog;

    public LogoutDialog(Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
        initViews();
    }


    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_again_login, null);
        phoneView = view.findViewById(R.id.phonenum);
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
                // Finishing the host activity means that declining to log in again also leaves the
                // current screen.
                activity.finish();
                break;

            case R.id.confirm_dialog_log_out:
                logout();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 退出登录
     */
    private void logout() {
        //停掉长连接
        Intent i = new Intent();
        // This code only sends the broadcast; whichever receiver is registered for
        // close_websocket_connect closes the connection.
        i.setAction("close_websocket_connect");
        activity.sendBroadcast(i);
        // Sequence number 1 tags this alias-removal request in JPush's result callback.
        JPushInterface.deleteAlias(DZFApp.appContext, 1);
        // Read before the login store is cleared and written back afterwards, so the last account
        // name outlives logout.
        String accounts = PrefsUtil.getLoginString("account", null);
        //清空本地缓存
        PrefsUtil.getDzfPrefs().edit().clear().commit();
        PrefsUtil.getLoginPrefs().edit().clear().commit();
        PrefsUtil.putLoginBoolean("islogin", false);
        PrefsUtil.putLoginString("account", accounts);
        PrefsUtil.putLoginBoolean("isFirst4.0.0", false);
        // Launch intents from getLaunchIntentForPackage already carry FLAG_ACTIVITY_NEW_TASK,
        // which CLEAR_TASK needs in order to wipe the existing task. The tologin extra is set to
        // yes for the launched activity to read.
        Intent intent = activity.getPackageManager()
                .getLaunchIntentForPackage(com.umeng.socialize.utils.a_2.b());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("tologin", "yes");
        activity.startActivity(intent);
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
        }
    }


    public void startTargetActivity(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

}
