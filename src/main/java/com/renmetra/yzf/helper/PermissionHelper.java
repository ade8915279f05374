package com.renmetra.yzf.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

/**
 * Runtime permission requests through AndPermission. The listener's onSucceed gets the granted
 * permissions, onFailed the denied ones; below Android 6 every permission counts as granted.
 */
public class PermissionHelper {

    /** Request code used when the caller gives none. */
    private static final int DEFAULT_REQUEST_CODE = 100;

    /**
     * Asks for the permissions at once, without explaining why first.
     */
    public static void requestPermissions(Activity activity, PermissionListener listener,
                                          String... permissions) {
        AndPermission.with(activity)
                .requestCode(DEFAULT_REQUEST_CODE)
                .permission(permissions)
                .callback(listener)
                .start();
    }

    /**
     * Asks for the permissions. When the user has already turned them down once, a dialog first
     * shows rationaleMessage; going on asks again, cancelling reports the permissions as denied.
     */
    public static void requestPermissionsWithRationale(final Activity activity, int requestCode,
                                                       PermissionListener listener,
                                                       final String rationaleMessage,
                                                       String... permissions) {
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(listener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        new AlertDialog.Builder(activity)
                                .setMessage(rationaleMessage)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        rationale.resume();
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        rationale.cancel();
                                    }
                                })
                                .show();
                    }
                })
                .start();
    }
}
