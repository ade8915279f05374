/*
 * Shows one month's money report for the current company as an expandable list. onCreate binds the
 * views and wires the listeners, then initData stamps the current year-month and posts the first
 * request. Each response is parsed into resultList, which backs an adapter created on the first
 * non-empty result. The time-picker callback keeps the month label, the request period and the
 * rows in step: it clears the rows, updates the labels and requests the chosen month. Group clicks
 * collapse the last expanded group before opening another.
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
import com.renmetra.yzf.adapter.ReportMoneyAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.ReportMoneyBean;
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

public class MoneyReportActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.elv_money_report)
    ExpandableListView elvMoneyReport;
    @BindView(R.id.tv_report_time)
    TextView tvMoneyReportTime;
    @BindView(R.id.tv_report_name)
    TextView tvMoneyReportName;
    @BindView(R.id.rl_report_time)
    RelativeLayout rlTime;
    @BindView(R.id.report_nodataLayout)
    RelativeLayout reportNodataLayout;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView rightBtn;

    /**
     * Null until the first refreshList call creates it, then reused; the catch block in
     * parseResponse checks for null before notifying it.
     */
    private ReportMoneyAdapter adapter;
    /**
     * One list instance, made in initData and never reassigned; every reload clears and refills it
     * in place.
     */
    private ArrayList<ReportMoneyBean.ResmsgBean> resultList;
    /**
     * Group most recently expanded by a click, -1 before any expansion. Example: expanding 2
     * stores 2, then clicking 5 collapses 2, expands 5 and stores 5.
     */
    private int expandedGroup = -1;
    private SharedPreferences prefs;// 配置文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        setContentView(R.layout.activity_report_money);
        ButterKnife.bind(this);
        AnalyticsUtil.onEvent("xjll_click_");
        titleTv.setText(R.string.xjll_str);
        rightBtn.setText("");
        // Must be set before initData, which reads the company name from it.
        prefs = PrefsUtil.getDzfPrefs();// 配置文件
        setListeners();
        initData();
    }

    private void setListeners() {
        rlTime.setOnClickListener(this);
        elvMoneyReport.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true below consumes the click, so only this block decides expansion:
                // clicking the open group collapses it, otherwise the previous group closes before
                // the new one opens.
                if (elvMoneyReport.isGroupExpanded(groupPosition)) {
                    elvMoneyReport.collapseGroup(groupPosition);
                } else {
                    elvMoneyReport.collapseGroup(expandedGroup);
                    // false expands the group without animation.
                    elvMoneyReport.expandGroup(groupPosition, false);
                    expandedGroup = groupPosition;
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                return true;
            }
        });

        elvMoneyReport.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child rows have no action of their own; the click is only tracked and consumed.
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                return true;
            }
        });
    }

    /**
     * Creates the backing list before the first request, so the response handler and the picker
     * callback always find it non-null. The same formatted string is both the month label and the
     * request period.
     */
    private void initData() {
        resultList = new ArrayList<>();
        Date date = new Date();
        String yearMonth = DateUtil.yearMonth.format(date);
        tvMoneyReportTime.setText(yearMonth);
        // The label uses the "cname" preference, or empty text if it is unset; the request reads
        // PrefsUtil.getCname separately.
        tvMoneyReportName.setText(prefs.getString("cname", ""));
        requestReport(yearMonth);
    }

    private void requestReport(String yearMonth) {
        RequestParams params = buildRequestParams(yearMonth);
        String url = "https://appapi.example" + ApiUrls.REPORT;
        HttpManager.getInstance().post(this, url, params, new JsonResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The base handler runs first. The body is then decoded with the platform default
                // charset, which is UTF-8 on Android, and parsed.
                super.onSuccess(statusCode, headers, responseBody);
                String ddd = new String(responseBody);
                parseResponse(ddd);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // A failure only reveals the empty-state layout; resultList and the adapter keep
                // their previous contents.
                reportNodataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Expects an object whose data member holds rescode, resmsg and the rows. A body that does not
     * start with '{', or that lacks data, changes nothing on screen. A rescode of "0" replaces the
     * rows. Any other code shows resmsg as a toast, or the no-data text when resmsg is empty, and
     * shows the empty state.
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
                        // The whole data object is mapped onto ReportMoneyBean, whose resmsg list
                        // supplies the groups.
                        ReportMoneyBean reportMoneyBean = JsonUtil.fromJson(jsonObject.toString(), ReportMoneyBean.class);
                        List<ReportMoneyBean.ResmsgBean> resmsg1 = reportMoneyBean.getResmsg();
                        // Cleared and refilled rather than replaced, so the list passed to the
                        // adapter is the one that changes.
                        resultList.clear();
                        resultList.addAll(resmsg1);
                        // An empty result does not call refreshList; it only toasts and shows the
                        // empty state.
                        if (resultList != null && resultList.size() > 0) {
                            reportNodataLayout.setVisibility(View.GONE);
                            refreshList();
                        } else {
                            ToastUtil2.showToast(getApplicationContext(), "暂无资金流水信息");
                            reportNodataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil2.showToast(getApplicationContext(), resmsg.equals("") ? "暂无资金流水信息" : resmsg);
                        reportNodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // JSON errors end up here, as does a null list from getResmsg, since
                // ArrayList.addAll rejects null; the adapter is told of any clear and the empty
                // state is shown.
                e.printStackTrace();
                if (adapter != null) adapter.notifyDataSetChanged();
                ToastUtil2.showToast(getApplicationContext(), "暂无资金流水信息");
                reportNodataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The first call creates the adapter over resultList and attaches it. Later calls notify the
     * existing adapter, collapse every group and scroll back to the top.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new ReportMoneyAdapter(this, resultList);
            elvMoneyReport.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            collapseAllGroups();
        }
    }

    private void collapseAllGroups() {
        // Only indices below the current size are checked. Right after a clear the loop runs zero
        // times, and only the scroll to row 0 happens.
        for (int i = 0; i < resultList.size(); i++) {
            if (elvMoneyReport.isGroupExpanded(i)) elvMoneyReport.collapseGroup(i);
        }
        elvMoneyReport.setSelection(0);
    }

    /**
     * Sends account, cname, the period and operate "4". The profit screen posts the same fields to
     * the same endpoint with operate "3". RequestParamsBuilder.withCorpParams finishes the map,
     * and its result is what gets posted.
     */
    public RequestParams buildRequestParams(String yearMonth) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("account", PrefsUtil.getAccount());
        requestParams.put("cname", PrefsUtil.getCname());
        requestParams.put("period", yearMonth);
        requestParams.put("operate", "4");
        return RequestParamsBuilder.withCorpParams(requestParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the time row is handled; the tracking call after the switch runs for every click.
        switch (v.getId()) {
            case R.id.rl_report_time:// 选择时间
                showTimePicker();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a TimeChooseDialog and registers the callback that reloads the report for the month
     * it returns.
     */
    private void showTimePicker() {
        TimeChooseDialog dialog = new TimeChooseDialog(this);
        dialog.setCallback(new TimeChooseDialog.TimeCallback() {
            @Override
            public void regestTime(String monthYearStr, String info) {
                // The rows are cleared and the list refreshed before the request, so the previous
                // month's rows disappear while the new month loads. If no adapter exists yet,
                // refreshList attaches one over the empty list.
                resultList.clear();
                tvMoneyReportTime.setText(monthYearStr);
                tvMoneyReportName.setText(prefs.getString("cname", ""));
                refreshList();
                requestReport(monthYearStr);
            }
        });
    }
}
