/*
 * A popup offering two choices; each one posts a WorkLogAddEvent through EventBusHelper and then
 * closes the popup. The fqrbLayout choice posts "2" and the fqzbLayout choice posts "1". A tap
 * anywhere else on the inflated view only closes the popup. Each click is also reported to the
 * Sensors Data tracker.
 */
package com.renmetra.yzf.util.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.worklog.list.dao.WorkLogAddEvent;
import com.renmetra.yzf.event.EventBusHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WorkLogAddPopup extends PopupWindow {
    public WorkLogAddPopup(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_worklog_add_layout, null);

        LinearLayout fqrbLayout = (LinearLayout) view.findViewById(R.id.fqrbLayout);
        LinearLayout fqzbLayout = (LinearLayout) view.findViewById(R.id.fqzbLayout);

        fqrbLayout.setOnClickListener(this::onFqrbClick);

        fqzbLayout.setOnClickListener(this::onFqzbClick);

        // The root listener fires only for taps that the two choice layouts do not consume.
        view.setOnClickListener(this::onRootClick);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets taps outside
        // the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SensorsDataInstrumented
    private void onFqrbClick(View view) {
        EventBusHelper.post(new WorkLogAddEvent("2"));
        // The event is posted first and then the popup closes; the popup itself keeps no result.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFqzbClick(View view) {
        EventBusHelper.post(new WorkLogAddEvent("1"));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onRootClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
