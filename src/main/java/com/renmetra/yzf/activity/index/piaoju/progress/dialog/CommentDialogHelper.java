/*
 * Builds a full-screen translucent comment dialog, shows it at once and returns it, all in one
 * static call. A tap on the outer container dismisses the dialog and then calls onDismiss. A tap
 * on commit passes the dialog, the input field and the button to onCommit, which leaves reading
 * the text and dismissing to the listener. After 300 ms the input container's screen position goes
 * to onPositionReady. With a null listener, taps still dismiss or are tracked, but nothing is
 * reported.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommentDialogHelper {

    public static Dialog create(final Activity activity, CharSequence hint, final CommentDialogListener listener) {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_approve_dialog);

        View layout = dialog.findViewById(R.id.input_comment_dialog_container);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so onDismiss always sees it
                // closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        final EditText editText = (EditText) dialog.findViewById(R.id.et_commit_content);
        editText.setHint(hint);

        final TextView tv_commit = (TextView) dialog.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the dialog itself, so the listener decides whether to close it, for
                    // example after checking the text.
                    listener.onCommit(dialog, editText, tv_commit);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Back also cancels the dialog, but that path does not call onDismiss, because only the
        // container tap does.
        dialog.setCancelable(true);
        dialog.show();

        // Same fixed 300 ms wait as CommentDialog, giving the dialog time to lay out before the
        // position is read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    int[] location = new int[2];
                    View container = dialog.findViewById(R.id.input_comment_container);
                    container.getLocationOnScreen(location);
                    listener.onPositionReady(location);
                }
            }
        }, 300);

        return dialog;
    }

    public interface CommentDialogListener {
        void onCommit(Dialog dialog, EditText et_input, TextView btn_commit);
        void onDismiss();
        void onPositionReady(int[] position);
    }
}
