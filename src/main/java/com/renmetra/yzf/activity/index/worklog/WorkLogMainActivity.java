/*
 * Work log entry screen: it sets the status bar colour and title, then routes taps on four areas.
 * The day and week buttons open WorkLogCreateActivity with a type string, and the two panels open
 * WorkLogListActivity through its companion with a key for received or sent logs. Every click is
 * then reported to the analytics helper.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.worklog.add.WorkLogCreateActivity;
import com.renmetra.yzf.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 工作日志主页面
 */
public class WorkLogMainActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.titleTv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtil.setStatusBarColor(this, R.color.status_black_);
        setContentView(R.layout.activity_worklog_main);
        // Binding must follow setContentView so that titleTv can be found.
        ButterKnife.bind(this);
        titleTv.setText("工作日志");
        findViewById(R.id.myreceiver_worklog_panel).setOnClickListener(this);
        findViewById(R.id.mysend_worklog_panel).setOnClickListener(this);
        findViewById(R.id.worklog_weekBtn).setOnClickListener(this);
        findViewById(R.id.worklog_dayBtn).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.worklog_dayBtn: //日报写日志
                // The day button passes "2" to the create screen and the week button passes "1".
                openActivity(WorkLogCreateActivity.class, "2");
                break;
            case R.id.worklog_weekBtn: //周报写日志
                openActivity(WorkLogCreateActivity.class, "1");
                break;
            case R.id.mysend_worklog_panel: //我发出的
                // Both panels open WorkLogListActivity on their tab, taking the list type from its
                // companion rather than a literal: the first tab ("12") received, the second
                // ("10") sent.
                WorkLogListActivity.Companion.toStart(view.getContext(), WorkLogListActivity.Companion.getDefaultStatusKey());
                break;
            case R.id.myreceiver_worklog_panel: //我收到的
                WorkLogListActivity.Companion.toStart(view.getContext(), WorkLogListActivity.Companion.getDefaultFormKey());
                break;
        }
        // Runs after the switch for every click, including ids with no matching case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void back(View v) {
        // Delegates unchanged to SuperActivity.
        super.back(v);
    }
}
