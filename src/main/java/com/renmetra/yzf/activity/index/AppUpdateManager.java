/*
 * Runs the in-app update flow for one activity: checkUpdate sends a version request whose callback
 * calls handleUpdateInfo, which shows a prompt dialog and keeps the APK url. On confirmation the
 * user is sent to the app market page or, depending on the install permission state, the APK is
 * downloaded on a background thread while a progress dialog shows. The thread posts progress and
 * completion messages to a handler, which updates the bar and finally launches the package
 * installer. The progress value, download directory and cancel flag are fields shared between the
 * download thread and the UI thread.
 */
package com.renmetra.yzf.activity.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.fragment.request.AppUpdateRequest;
import com.renmetra.yzf.common.InstallUtil;
import com.renmetra.yzf.dao.CheckUodataDao;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.view.dialog.VersionUpdateDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * app更新管理器
 */
public class AppUpdateManager {

    /**
     * Message codes sent from the download thread to the handler.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_INSTALL = 2;

    private Activity activity;
    private SharedPreferences prefs;
    private AlertDialog updateDialog;
    private ProgressBar progressBar;
    private TextView progressText;
    private String apkUrl;
    /**
     * Set by the dialog's cancel button on the UI thread and read by the download thread, so it is
     * volatile.
     */
    private volatile boolean cancelled = false;
    private boolean forceUpdate;
    private String title;
    private String downloadDir;
    /**
     * Percentage written by the download thread and read by the handler when a progress message
     * arrives.
     */
    private int progress;

    public AppUpdateManager(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("config_", Context.MODE_PRIVATE);
    }

    public void checkUpdate() {
        // The request holds this manager and calls handleUpdateInfo on success.
        HttpManager.getInstance().getWithLog(activity, new AppUpdateRequest(activity, this));
    }

    public void handleUpdateInfo(CheckUodataDao o) {
            // A prompt appears only when the update is both enabled and marked for a tip; the
            // force flag is passed on to the dialog.
            if (o.isEnabled() && o.isTipsUpdate()) {
                    showUpdateDialog(Boolean.valueOf(o.isForceUpdate()));
                    // The url is read only when a download starts, which first needs a tap in the
                    // dialog, so storing it after show still comes before its use.
                    apkUrl = o.getAppFileUrl();
        }
    }

    private void showUpdateDialog(Boolean aBoolean) {
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity,aBoolean) {
            @Override
            public void onUpdate() {
                // When canInstallApps reports true, the market page opens instead of a download;
                // openAppMarket falls back to the download if no app handles the market link.
                if(InstallUtil.canInstallApps()){
                    openAppMarket(activity,activity.getPackageName());
                }else{
                    // Without the grant the installer would refuse the APK, so ask for it first;
                    // with it, download and install.
                    if(!InstallUtil.hasInstallPermission(DZFApp.appContext)){
                        InstallUtil.requestInstallPermission(DZFApp.appContext);
                    }else{
                        showProgressDialog();
                    }
                }

            }
        };
        dialog.show();
    }


    /**
     * 显示进度条，开始下载更新
     */
    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.soft_updating);
        // Back and outside touches do not close it, so the cancel button is the only way out
        // before the download ends.
        builder.setCancelable(false);
        View v = LayoutInflater.from(activity).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        progressText = (TextView) v.findViewById(R.id.update_progress_tv);
        builder.setView(v);
        builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The download thread sees this after its next chunk write and stops without
                // installing.
                cancelled = true;
            }
        });
        updateDialog = builder.create();
        updateDialog.show();
        // Reset before starting, so an earlier cancel does not stop the new download.
        cancelled = false;
        startDownload();
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // With no url nothing is downloaded, and the progress dialog stays open until cancel is
        // pressed.
        if (TextUtils.isEmpty(apkUrl)) return;
        DownloadThread downThread = new DownloadThread();
        downThread.start();
    }


    /**
     * 内部线程，下载更新
     */
    private class DownloadThread extends Thread {

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // Without mounted external storage nothing is downloaded, but the dialog is still
                // dismissed after the try block.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdcardPath = Environment.getExternalStorageDirectory() + "/";
                    // downloadDir is written here and read again by installApk on the UI thread.
                    downloadDir = sdcardPath + "download";

                    URL url = new URL(apkUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();

                    // Total size, used as the denominator for progress.
                    int length = conn.getContentLength();
                    is = conn.getInputStream();

                    File fileDir = new File(downloadDir);
                    if (!fileDir.exists()) {
                        // mkdir creates only the last directory level.
                        fileDir.mkdir();
                    }
                    // The file name is the url's last path segment with its leading slash;
                    // ".../files/app.apk" gives "/app.apk", which File places inside downloadDir.
                    File apkFile = new File(downloadDir, apkUrl.substring(apkUrl.lastIndexOf("/"), apkUrl.length()));
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = is.read(buffer);
                        // Progress is bytes read so far over the content length as a percentage;
                        // 512000 of 1024000 bytes gives 50.
                        count += len;
                        progress = (int) ((float) count / length * 100);
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        // A read of -1 marks end of stream, which sends the install message and
                        // ends the loop.
                        if (len > 0) {
                            fos.write(buffer, 0, len);
                        } else {
                            handler.sendEmptyMessage(MSG_INSTALL);
                            break;
                        }
                        // Cancellation is checked after each written chunk, so a cancelled
                        // download never sends the install message.
                        if (cancelled) {
                            break;
                        }
                    }
                    fos.close();
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Runs after success, error or cancel alike, so the progress dialog always closes.
            updateDialog.dismiss();
        }

        /**
         * Close errors are ignored so that cleanup of the remaining resources still runs.
         */
        private void closeQuietly(Closeable c) {
            if (c == null) return;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * 安装apk
     */
    private void installApk() {
        // Rebuilds the same path the download thread wrote to; returns silently if that file is
        // absent.
        File apkFile = new File(downloadDir, apkUrl.substring(apkUrl.lastIndexOf("/"), apkUrl.length()));
        if (!apkFile.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(DZFApp.appContext, "com.renmetra.yzf.fileProvider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else {
            Uri uri = Uri.parse("file://" + apkFile.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    public void openAppMarket(Activity context, String packageName)
    {
        try
        {
            // The market scheme opens the app's store listing; if no activity handles it,
            // startActivity throws and the catch starts the direct download instead.
            Uri marketUri = Uri.parse("market://details?id=" + packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        }
        catch (Exception e)
        {
            showProgressDialog();
        }
    }


    /**
     * 内部handler，更新进度条，安装apk
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    progressBar.setProgress(progress);
                    // Shows the percentage with a suffix, such as "50 %".
                    progressText.setText(progress + " %");
                    break;
                case MSG_INSTALL:
                    installApk();
                    break;
            }
        }
    };
}
