/*
 * Hosts the finance progress screen: it puts a PjProgressListFragment into the container and
 * offers a year-month picker. A picked date is not handed to the fragment directly; it is posted
 * on the EventBus as an EventProgressTimePicker, and the fragment's subscriber reloads its list
 * from it. The view fields are filled by the Butterknife binder in this package, which also routes
 * date button clicks to onClick.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.list;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.EventProgressTimePicker;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.view.wheel.TimePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public class PjProgressListActivity extends AbsBaseActivity {
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.select_date_btn)
    TextView selectDateBtn;
    @BindView(R.id.fl_progress_container)
    FrameLayout flProgressContainer;
    /**
     * Holds the current year as an Integer, parsed from DateUtil.yearOnly. It is the picker's
     * upper year bound, so it must be set before onClick can run.
     */
    private Integer yearMonth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pj_progress_new;
    }

    @Override
    public void initView() {
        titleTv.setText("财务进度");
        selectDateBtn.setText("日期");


        // Uses replace rather than add, so the container holds one list fragment even if initView
        // runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_progress_container, new PjProgressListFragment())
                .commit();

        yearMonth = Integer.valueOf(DateUtil.yearOnly.format(new Date()));

    }

    @OnClick(R.id.select_date_btn)
    @SensorsDataInstrumented
    public void onClick(View view) {
        TimePopupWindow pw = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);
        // Selectable years run from 2000 up to the current one
        pw.setRange(2000, yearMonth);
        pw.showAtLocation(this.flProgressContainer, Gravity.BOTTOM, 0, 0);
        // The listener only posts the event; the year-month text reaches the list through the
        // fragment's @Subscribe method.
        pw.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date){
                EventBusHelper.post(new EventProgressTimePicker(date));
            }
        });
        // Records the click for analytics once the popup is set up.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
