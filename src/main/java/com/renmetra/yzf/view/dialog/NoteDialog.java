/*
 * Shows a dimmed notice with an OK text and a close image. OK posts a RoleRedirectHandler built
 * with the string "business" through HttpManager and leaves the dialog open, while only the close
 * image dismisses it. Back presses on the content view are consumed, and both cancel and outside
 * touch are off, so the user can leave only through the close image.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.request.RoleRedirectHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NoteDialog implements View.OnClickListener {
    private Activity activity;
    private BaseDialog dialog;

    public NoteDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_note, null);
        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        ImageView noteOutImage = (ImageView) view.findViewById(R.id.note_out_image);
        okTv.setOnClickListener(this);
        noteOutImage.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setDimBehind(true);
        // Returning true for KEYCODE_BACK consumes back events that reach the content view; other
        // keys return false.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                }
                return false;
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_tv:
                // There is no dismiss here, so the dialog stays visible after OK unless dismiss is
                // called elsewhere.
                HttpManager.getInstance().repost(activity, new RoleRedirectHandler(activity,"business"));
                break;
            case R.id.note_out_image:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }
    public void startActivity(Class<?> activityClz) {
        Intent intent = new Intent(activity, activityClz);
        activity.startActivity(intent);
    }

    public void dismiss() {
        if (null != dialog) {
            // The reference is kept, so a later show can display the same dialog again.
            dialog.dismiss();
        }
    }

}
