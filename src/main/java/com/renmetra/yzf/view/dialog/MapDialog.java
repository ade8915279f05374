/*
 * Abstract dialog around the item_baiduicon layout whose map row calls onMapClicked, which
 * subclasses implement. It is undimmed and closes on back or outside touch. The BaseDialog is kept
 * after dismiss, so show can be called again.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class MapDialog {
    private BaseDialog dialog;
    private Activity activity;
    private String address;

    public MapDialog(Activity activity, String address) {
        this.activity = activity;
        this.address = address;
        // initView runs inside this constructor but only registers the listener; onMapClicked is
        // called later on a click, after the subclass's fields are set.
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_baiduicon, null);
        LinearLayout linMap = (LinearLayout) view.findViewById(R.id.lin_map);
        // The click does not close the dialog; an onMapClicked implementation has to call dismiss
        // if the dialog should close.
        linMap.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Logger.log("DMZ", new Object[]{"WWWWWWWWWWWWWWWWW"});
                onMapClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Left undimmed, which keeps BaseDialog's default.
        dialog.setDimBehind(false);

    }

    public abstract void onMapClicked();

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

    public void startActivityWithBundle(Class<?> activityClz, Bundle bundle) {
        Intent intent = new Intent(activity, activityClz);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


}
