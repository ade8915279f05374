/*
 * Shows one month's profit report for the current company as an expandable list. onCreate binds
 * the views, sets a fixed title and wires the listeners; initData then labels the current
 * year-month and requests it. Parsed rows replace the contents of resultList, which backs an
 * adapter created when the first non-empty result arrives. Choosing a month in the picker clears
 * the rows, relabels the screen and requests that month. Group clicks keep the previous group
 * closed while a new one opens.
 */
package com.renmetra.yzf.activity.report;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.adapter.ProfitReportAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.ReportProfitInfo;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.AnalyticsUtil;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.dialog.TimeChooseDialog;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ProfitReportActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.elv_profit_report)
    ExpandableListView elvProfitReport;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.rl_report_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_report_name)
    TextView tvReportName;
    @BindView(R.id.report_nodataLayout)
    RelativeLayout reportNodataLayout;
    @BindView(R.id.tv_title)
    TextView titleTv;


    /**
     * Stays null until the first refreshList call; afterwards it is only notified, never rebuilt.
     */
    private ProfitReportAdapter adapter;// 利润表适配器
    /**
     * Created once in initData and mutated in place by every reload and by the picker callback.
     */
    private ArrayList<ReportProfitInfo.ResmsgBean> resultList;
    /**
     * Last group opened by a click; -1 until the first one. Example: expanding 1 stores 1, and
     * clicking 4 then collapses 1, opens 4 and stores 4.
     */
    private int expandedGroup = -1;
    private SharedPreferences prefs;// 配置文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_profit);
        // Must come after setContentView, since the lookups search the inflated layout.
        ButterKnife.bind(this);
        titleTv.setText("利润表");
        AnalyticsUtil.onEvent("lrb_click_");
        // Needed before initData reads the company name label from it.
        prefs = PrefsUtil.getDzfPrefs();// 配置文件
        setListeners();
        initData();
    }

    private void setListeners() {
        rlTime.setOnClickListener(this);
        elvProfitReport.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Clicking the open group closes it. Any other group first closes the stored one,
                // then opens without animation. Returning true stops the default toggle from also
                // running.
                if (elvProfitReport.isGroupExpanded(groupPosition)) {
                    elvProfitReport.collapseGroup(groupPosition);
                } else {
                    elvProfitReport.collapseGroup(expandedGroup);
                    elvProfitReport.expandGroup(groupPosition, false);
                    expandedGroup = groupPosition;
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                return true;
            }
        });

        elvProfitReport.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child clicks are consumed after tracking; no other action is taken.
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                return true;
            }
        });
    }

    /**
     * Makes the backing list before any request can answer. The same formatted month is displayed
     * and sent as the period.
     */
    private void initData() {
        resultList = new ArrayList<>();
        Date date = new Date();
        String yearMonth = DateUtil.yearMonth.format(date);
        tvReportTime.setText(yearMonth);
        // Empty text if the "cname" preference is unset; the request takes its cname from
        // PrefsUtil.getCname instead.
        tvReportName.setText(prefs.getString("cname", ""));
        requestReport(yearMonth);
    }

    private void requestReport(String yearMonth) {
        RequestParams params = buildRequestParams(yearMonth);
        String url = "https://appapi.example" + ApiUrls.REPORT;
        HttpManager.getInstance().post(this, url, params, new JsonResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset, UTF-8 on Android, after
                // the base handler has run.
                super.onSuccess(statusCode, headers, responseBody);
                String ddd = new String(responseBody);
                parseResponse(ddd);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // Only the empty-state layout changes on failure; the rows already on screen are
                // kept.
                reportNodataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Works on the data member's rescode, resmsg and row list. A body that does not start with
     * '{', or has no data object, leaves the screen unchanged. A rescode of "0" replaces the rows;
     * other codes show a toast of resmsg, or of the no-data text if it is empty, and show the
     * empty state.
     */
    private void parseResponse(String response) {
        if (response.startsWith("{")) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.optJSONObject("data") != null) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    String rescode = jsonObject.optString("rescode");
                    String resmsg = jsonObject.optString("resmsg");
                    if ("0".equals(rescode)) {
                        // Maps the whole data object onto ReportProfitInfo; its resmsg list holds
                        // the groups.
                        ReportProfitInfo reportProfitInfo = JsonUtil.fromJson(jsonObject.toString(), ReportProfitInfo.class);
                        List<ReportProfitInfo.ResmsgBean> resmsg1 = reportProfitInfo.getResmsg();
                        // Refilled in place so the adapter's list is the one updated.
                        resultList.clear();
                        resultList.addAll(resmsg1);
                        // With zero rows, refreshList is skipped; only the toast and the empty
                        // state appear.
                        if (resultList != null && resultList.size() > 0) {
                            reportNodataLayout.setVisibility(View.GONE);
                            refreshList();
                        } else {
                            ToastUtil2.showToast(getApplicationContext(), "暂无利润表信息");
                            reportNodataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil2.showToast(getApplicationContext(), resmsg.equals("") ? "暂无利润表信息" : resmsg);
                        reportNodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // JSON errors and a null list from getResmsg, which addAll rejects, land here; the
                // adapter is told of any clear and the empty state is shown.
                e.printStackTrace();
                if (adapter != null) adapter.notifyDataSetChanged();
                ToastUtil2.showToast(getApplicationContext(), "暂无利润表信息");
                reportNodataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates and attaches the adapter over resultList on the first call. Later calls notify it,
     * then collapse the groups and scroll to the top.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new ProfitReportAdapter(this, resultList);
            elvProfitReport.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            collapseAllGroups();
        }
    }

    private void collapseAllGroups() {
        // The loop is bounded by the current list size, so after a clear only setSelection(0) has
        // any effect.
        for (int i = 0; i < resultList.size(); i++) {
            if (elvProfitReport.isGroupExpanded(i)) elvProfitReport.collapseGroup(i);
        }
        elvProfitReport.setSelection(0);
    }

    /**
     * Posts account, cname, the period and operate "3"; the money screen sends operate "4" to the
     * same endpoint. The returned map is the one produced by RequestParamsBuilder.withCorpParams.
     */
    public RequestParams buildRequestParams(String yearMonth) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("account", PrefsUtil.getAccount());
        requestParams.put("cname", PrefsUtil.getCname());
        requestParams.put("period", yearMonth);
        requestParams.put("operate", "3");
        return RequestParamsBuilder.withCorpParams(requestParams);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the time row is handled; every click is tracked after the switch.
        switch (v.getId()) {
            case R.id.rl_report_time:// 选择时间
                showTimePicker();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a TimeChooseDialog and sets the callback that reloads the report for the month it
     * returns.
     */
    private void showTimePicker() {
        TimeChooseDialog dialog = new TimeChooseDialog(this);
        dialog.setCallback(new TimeChooseDialog.TimeCallback() {
            @Override
            public void regestTime(String monthYearStr, String info) {
                // Clearing and refreshing before the request removes the old month's rows while
                // the new month loads; refreshList creates the adapter if it does not exist yet.
                resultList.clear();
                tvReportTime.setText(monthYearStr);
                tvReportName.setText(prefs.getString("cname", ""));
                refreshList();
                requestReport(monthYearStr);
            }
        });
    }
}
