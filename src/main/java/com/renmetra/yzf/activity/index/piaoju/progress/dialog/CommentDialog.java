/*
 * Shows a bottom-anchored comment input dialog. It reports to a listener the trimmed text on
 * submit and, 300 ms after showing, the screen position of the input container. show() must run
 * before showDialog(), because showDialog uses dialog and commitView, which show() creates.
 * setListener only needs to run before the submit tap or the delayed report, since both read the
 * listener field when they fire.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommentDialog {

    private Context context;
    private Dialog dialog;
    private EditText commentEdit;
    private ImageView commitView;
    private Display display;

    private CommentListener listener;

    public CommentDialog(Context context) {
        this.context = context;
        // The display is read once here, and show() uses its width.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public CommentDialog show() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_approve_comment_dialog, null);

        // Makes the content at least as wide as the screen, so the sheet spans the full bottom
        // edge.
        contentView.setMinimumWidth(display.getWidth());
        commentEdit = (EditText) contentView.findViewById(R.id.et_commit_content);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();

        commitView = (ImageView) contentView.findViewById(R.id.iv_commit);

        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        // Together with the focused EditText above, this asks for the soft keyboard to be shown
        // when the dialog window gets focus.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Zero offsets keep the window flush against the left and bottom edges set by the gravity.
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        dialog.setCancelable(true);

        return this;
    }

    public CommentDialog setListener(CommentListener newListener) {
        listener = newListener;
        return this;
    }

    public void showDialog() {
        commitView.setOnClickListener(this::onCommitClick);

        dialog.show();
        // Waits a fixed 300 ms so the shown window has laid out before the container's position is
        // measured.
        new Handler().postDelayed(this::reportPosition, 300);
    }

    @SensorsDataInstrumented
    private void onCommitClick(View view) {
        // Without a listener, tapping submit neither reports the text nor closes the dialog; only
        // the tracking call runs.
        if (listener != null) {
            String newComment = commentEdit.getText().toString().trim();
            listener.onCommit(newComment);
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void reportPosition() {
        if (listener != null) {
            int[] location = new int[2];
            // Writes the container's on-screen x and y into location[0] and location[1].
            View container = dialog.findViewById(R.id.input_comment_container);
            container.getLocationOnScreen(location);
            listener.onPositionReady(location);
        }
    }

    public interface CommentListener {
        void onCommit(String newComment);
        void onPositionReady(int[] location);
    }
}
