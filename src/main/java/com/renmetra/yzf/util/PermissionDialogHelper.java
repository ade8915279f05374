/*
 * Requests Android runtime permissions through AndPermission and registers the caller's
 * PermissionListener as the callback. When the library asks for a rationale, a dialog shows the
 * caller's message: confirm lets the pending request go on and cancel stops it. Either click is
 * also reported to SensorsDataAutoTrackHelper.
 */
package com.renmetra.yzf.util;

import android.content.Context;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;

public class PermissionDialogHelper {
    /**
     * The rationale lambda uses the request code the library passes in, not the outer one, and
     * hands on its Rationale so the dialog acts on that pending request.
     */
    public static void requestPermissions(Context context, int requestCode, PermissionListener listener, String message, String... permissions) {
        AndPermission
                .with(context)
                .requestCode(requestCode)
                .permission(permissions)
                .rationale((requestCode1, rationale) ->
                         showConfirmDialog(context, message, requestCode1, rationale))
                .callback(listener)
                .start();
    }

    /**
     * A new dialog is built for each rationale request, and the button lambdas capture its
     * Rationale, so no state is kept between requests.
     */
    private static void showConfirmDialog(Context context, String message, int requestCode, Rationale executor) {
        AlertDialog.newBuilder(context)
                .setMessage(message)
                .setPositiveButton("确认", (dialog, which) -> onPositiveClick(executor, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> onNegativeClick(executor, dialog, which))
                .show();
    }

    /**
     * Confirm calls executor.resume() and cancel calls executor.cancel(); both then report the click through
     * trackDialog.
     */
    @SensorsDataInstrumented
    private static void onPositiveClick(Rationale executor, DialogInterface dialog, int which) {
        executor.resume();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private static void onNegativeClick(Rationale executor, DialogInterface dialog, int which) {
        executor.cancel();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
