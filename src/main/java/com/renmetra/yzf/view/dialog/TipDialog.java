/*
 * A PermissionDialog whose confirm opens the system settings page of this app, where the user can
 * turn notifications on; cancel does nothing.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 提示打开通知：确定后打开本应用的系统设置页，用户在那里打开通知。
 */
public class TipDialog extends PermissionDialog {

    private final Activity activity;

    public TipDialog(Activity activity, String message) {
        super(activity, message);
        this.activity = activity;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onConfirm() {
        // The "package" Uri names this app, so the settings action opens its own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
