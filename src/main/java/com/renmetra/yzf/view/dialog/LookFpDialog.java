/*
 * Shows a dimmed, cancelable dialog built from dialog_look_fp, which closes when its image is
 * tapped, the user touches outside it or back is pressed. The BaseDialog is created in the
 * constructor and kept after dismiss, so show can be called again.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LookFpDialog implements View.OnClickListener {
    private Activity activity;
    private BaseDialog dialog;
    private final String fpInfo;

    public LookFpDialog(Activity activity, String fpInfo) {
        this.activity = activity;
        this.fpInfo = fpInfo;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_look_fp, null);
        ImageView imageFp = (ImageView) view.findViewById(R.id.image_fp);
        imageFp.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        // Unlike the other wrappers in this package that block closing, this one lets outside
        // touch and back close the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setDimBehind(true);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the image has this listener, so this is the only case that can match.
            case R.id.image_fp:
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

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
