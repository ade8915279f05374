/*
 * Lists service progress as an expandable list of groups and their steps, with pull-to-refresh.
 * initView sends ServerProgressRequest and wires up the refresh header. showServerList installs a
 * fresh adapter for whatever list it is given. A tap on a step opens ServerProgressDetaliActivity
 * with that step's task_id and task_id_b.
 */
package com.renmetra.yzf.activity.index.server;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.server.adapter.ServerProgressAdapter;
import com.renmetra.yzf.activity.index.server.dao.ServerBean;
import com.renmetra.yzf.activity.index.server.request.ServerProgressRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ServerProgressActivity extends AbsBaseActivity implements OnRefreshListener {
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.zcListview)
    ExpandableListView zcListview;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    private volatile int pageIndex = 1;//当前请求页面

    @Override
    public View getContentView() {
        return smartrefresh;
    }

    @Override
    public int getLayoutId() {
        return R.layout.server_progress_activity;
    }

    @Override
    public void initView() {
        titleTextView.setText("服务进度");
        loadServerData(pageIndex);
        smartrefresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        smartrefresh.setOnRefreshListener(this);
    }

    public void showServerList(final List<ServerBean> list) {
        // A new adapter is made on each call, so a refresh replaces the whole list rather than
        // appending to it.
        ServerProgressAdapter adapter = new ServerProgressAdapter(this, list);
        zcListview.setAdapter(adapter);
        // The listener captures this call's list, so after a refresh, taps resolve against the
        // newest data.
        zcListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // groupPosition indexes list and childPosition indexes that group's getStepbody();
                // this holds only if the adapter orders groups and children the same way.
                String task_id=list.get(groupPosition).getStepbody().get(childPosition).getTask_id();
                String task_id_b=list.get(groupPosition).getStepbody().get(childPosition).getTask_id_b();
                Bundle bundle = new Bundle();
                // These keys must match the extras read in ServerProgressDetaliActivity.initView.
                bundle.putString("task_id", task_id);
                bundle.putString("task_id_b", task_id_b);
                openActivity(ServerProgressDetaliActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                // Returning true reports the click as handled.
                return true;
            }
        });
    }

    private void loadServerData(int pageIndex) {
        // The loading indicator is shown before each request, including those sent by
        // pull-to-refresh.
        showLoading();
        HttpManager.getInstance().getWithLog(this, new ServerProgressRequest(this));
    }


    /**
     * OnRefreshListener callback. It reloads with the same pageIndex every time.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadServerData(pageIndex);
        // The refresh header is closed right after the request is sent, not when its result is
        // handled.
        smartrefresh.finishRefresh();
    }
}
