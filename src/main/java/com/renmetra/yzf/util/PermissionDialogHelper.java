package com.renmetra.yzf.util;

import android.content.Context;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.f;
import com.yanzhenjie.permission.i;

public class PermissionDialogHelper {
    /**
     * The rationale callback given here routes to showConfirmDialog, passing along the request
     * code and executor it receives; listener is attached after it.
     */
    public static void requestPermissions(Context context, int requestCode, f listener, String message, String... permissions) {
        AndPermission
                .c(context)
                .a(requestCode)
                .a(permissions)
                .a((requestCode1, rationale) ->
                         showConfirmDialog(context, message, requestCode1, rationale))
                .a(listener)
                .c();
    }

    /**
     * Shows message with a confirm button wired to onPositiveClick and a cancel button wired to
     * onNegativeClick.
     */
    private static void showConfirmDialog(Context context, String message, int requestCode, i executor) {
        AlertDialog.a(context)
                .b(message)
                .a("确认", (dialog, which) -> onPositiveClick(executor, dialog, which))
                .b("取消", (dialog, which) -> onNegativeClick(executor, dialog, which))
                .c();
    }

    /**
     * Confirm calls executor.d() and cancel calls executor.a(); both then report the click through
     * trackDialog.
     */
    @SensorsDataInstrumented
    private static void onPositiveClick(i executor, DialogInterface dialog, int which) {
        executor.d();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private static void onNegativeClick(i executor, DialogInterface dialog, int which) {
        executor.a();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
