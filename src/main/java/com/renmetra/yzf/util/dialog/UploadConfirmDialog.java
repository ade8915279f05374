/*
 * Shows an AlertDialog built from a custom layout, with a message text, a cancel button that
 * closes it, and a confirm button that calls the registered ConfirmListener and then closes it;
 * the back key also closes it. show() returns this so setConfirmListener can be chained after it,
 * and the listener is read at click time.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UploadConfirmDialog {

    private Activity activity;
    private ConfirmListener listener;
    private String content;

    public UploadConfirmDialog(Activity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public UploadConfirmDialog show() {
        View view = LayoutInflater.from(activity).inflate(R.layout.uploadfile_exitshow, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);
        dialog.setCancelable(true);
        dialog.show();
        // The views are looked up after show(), which works because they belong to the view
        // inflated above.
        TextView showConfirm = (TextView) view.findViewById(R.id.uploadfile_confirm);
        TextView uploadfile_cancel = (TextView) view.findViewById(R.id.uploadfile_cancel);
        TextView uploadfile_content = (TextView) view.findViewById(R.id.uploadfile_content);
        uploadfile_content.setText(this.content);
        uploadfile_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        showConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, confirm leaves the dialog open and only the analytics
                // click is recorded.
                if (listener != null) {
                    listener.toConfirm();
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void toConfirm();
    }


}
