/*
 * Wraps a non-cancelable AlertDialog that shows upload progress as a bar, a percentage text and a
 * separate status line. show must run before setProgress, setReadyText or dismiss, because those
 * methods use the views and the dialog created there.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.yzf.R;

public class UploadProgressDialog {

    private Activity activity;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView readyZipText;

    private AlertDialog dialog;

    public UploadProgressDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(R.string.upload_pj);
        alert.setCancelable(false);
        View v = LayoutInflater.from(activity).inflate(R.layout.upload_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progressbar);
        progressText = (TextView) v.findViewById(R.id.updateProgressTv);
        readyZipText = (TextView) v.findViewById(R.id.readyZipTv);

        alert.setView(v);
        dialog = alert.create();
        dialog.show();
    }

    public void setProgress(int i) {
        // The same value i drives both the text and the bar; for example, 40 becomes "40%".
        progressText.setText(i + "%");
        progressBar.setProgress(i);
    }

    public void setReadyText(String s) {
        readyZipText.setText(s);
    }

    public void dismiss() {
        dialog.dismiss();
        // After dismiss the dialog reference is null, so a later dismiss needs another show first.
        dialog = null;
    }

}
