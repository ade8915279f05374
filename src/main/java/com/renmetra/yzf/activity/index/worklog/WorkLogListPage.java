/*
 * Shows a paged list of day or week work reports, either received or sent depending on the "fw"
 * extra, with tabs to switch mode, a date picker, pull-to-refresh and load-more. Every load goes
 * through loadReports, which posts the parameters from buildParams and passes the reply to
 * handleResponse. That method appends the parsed rows to the shared dataList, which the adapter
 * reads directly. Mode switches and new dates call resetList, set pageNum back to 1 and reload,
 * while failed or empty pages step pageNum back. A sequence counter discards replies to requests
 * that a newer one has replaced.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.adapter.StringListAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.dialog.TimeChooseDialog;
import com.renmetra.yzf.util.dialog.WorkLogDetailPopup;
import com.renmetra.yzf.util.dialog.YearMonthDayDialog;
import com.renmetra.yzf.view.CircleImageView;
import com.renmetra.yzf.view.ExpandGridView;
import com.renmetra.yzf.view.PullRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作日志列表页面
 */

public class WorkLogListPage extends SuperActivity implements View.OnClickListener, PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightImageBtn)
    ImageView rightBtn;
    @BindView(R.id.worklogListView)
    PullRefreshListView listView;
    @BindView(R.id.dayReportTv)
    TextView dayReportTv;
    @BindView(R.id.dayReportLine)
    TextView dayReportLine;
    @BindView(R.id.weekReportTv)
    TextView weekReportTv;
    @BindView(R.id.weekReportLine)
    TextView weekReportLine;
    @BindView(R.id.worklog_image)
    ImageView worklogImage;

    /**
     * Any value other than "1" or "2" closes the page in onCreate.
     */
    private String reportType;//fw     1-我收到的日志，2--我发出的日志
    private WorkLogListAdapter adapter;
    /**
     * Chooses which JSON array is parsed, which operate code is sent and which fields each row
     * shows.
     */
    private boolean isDayMode = true;//是否日报模式
    /**
     * Created once in onCreate and afterwards only cleared, never replaced, until onDestroy, so
     * the adapter's reference to it stays valid across resets and refreshes.
     */
    private List<Map<String, String>> dataList;
    /**
     * One-based page index. Load-more advances it before the request, and the failure paths step
     * it back so the same page is asked for again.
     */
    private int pageNum = 1;
    /**
     * Incremented by every loadReports call; a reply is handled only if the id it captured still
     * equals this value.
     */
    private int requestSeq;
    /**
     * Shared by both tabs, so a date chosen in one mode is still sent after switching to the
     * other. It stays empty until a date is picked, and the first load sends null instead.
     */
    private String beginDate = "";//查询日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worklog_list);
        ButterKnife.bind(this);

        // Read here, but the check further down closes the page for anything other than "1" or
        // "2".
        reportType = getIntent().getStringExtra("fw");

        rightBtn.setImageResource(R.drawable.select_time_icon);
        rightBtn.setOnClickListener(this);
        dayReportTv.setOnClickListener(this);
        weekReportTv.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setAutoLoadMore(false);
        listView.setOnLoadListener(this);
        // A tapped row opens the full report, and the analytics helper then records the tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDetail(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        if ("1".equals(reportType)) { //如果是我收到的日志
            titleTv.setText("我收到的");
        } else if ("2".equals(reportType)) { //我发出的日志
            titleTv.setText("我发出的");
        } else {
            // Returns before dataList is created, so no load starts for an unknown type.
            finish();
            return;
        }
        dataList = new ArrayList<>();
        // 初始加载的记录
        loadReports(pageNum, null, true);
    }

    /**
     * 显示日志全文
     *
     * @param position 哪条的全文
     */
    private void showDetail(int position) {
        // The dataList index is one below the clicked position, so position 1 shows dataList[0].
        // The popup also receives the current mode and report type.
        WorkLogDetailPopup popup = new WorkLogDetailPopup(this, dataList.get(position - 1), isDayMode, reportType);
        // Centred over the page's root view.
        popup.showAtLocation((View) findViewById(R.id.worklogListPage), Gravity.CENTER, 0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImageBtn: //时间选择按钮
                showDatePicker();
                break;
            case R.id.dayReportTv: //日日志页签
                // resetList runs before isDayMode flips. The tab colours are then swapped, and
                // page 1 is requested with the kept beginDate.
                resetList();
                isDayMode = true;
                dayReportTv.setTextColor(getResources().getColor(R.color.tab_color));
                dayReportLine.setBackgroundColor(getResources().getColor(R.color.tab_color));
                weekReportTv.setTextColor(Color.parseColor("#31434b"));
                weekReportLine.setBackgroundColor(getResources().getColor(R.color.default_line_color));
                pageNum = 1;
                loadReports(pageNum, beginDate, true);
                break;
            case R.id.weekReportTv: //周日志页签
                resetList();
                isDayMode = false;
                dayReportTv.setTextColor(Color.parseColor("#31434b"));
                dayReportLine.setBackgroundColor(getResources().getColor(R.color.default_line_color));
                weekReportTv.setTextColor(getResources().getColor(R.color.tab_color));
                weekReportLine.setBackgroundColor(getResources().getColor(R.color.tab_color));
                pageNum = 1;
                loadReports(pageNum, beginDate, true);
                break;
        }
        // Recorded for every click, including the date button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 选择时间
     */
    private void showDatePicker() {
        // Week mode offers a begin/end range, but only the begin time is stored and sent.
        if (!isDayMode) { //周日志模式
            new TimeChooseDialog(this).setCallback(new TimeChooseDialog.TimeCallback() {
                @Override
                public void regestTime(String beginTime, String endTime) {
                    resetList(); //重置列表
                    pageNum = 1;
                    beginDate = beginTime;
                    loadReports(pageNum, beginTime, true);
                }
            });
        } else { //日日志
            YearMonthDayDialog dateDialog = new YearMonthDayDialog(this);
            dateDialog.setCallback(new YearMonthDayDialog.DateListener() {
                @Override
                public void regestTime(String date) {
                    resetList(); //重置列表
                    pageNum = 1;
                    // The picked day replaces beginDate, so later refreshes, tab switches and
                    // load-more calls reuse it.
                    beginDate = date;
                    loadReports(pageNum, date, true);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beginDate = null;
        reportType = null;
        dataList = null;
        if (adapter != null)
            adapter = null;
    }

    /**
     * 重置列表（选择时间和切换周日报等操作时使用）
     */
    private void resetList() {
        // Both the list and the empty image are hidden until the next reply decides which one to
        // show.
        listView.setVisibility(View.GONE);
        worklogImage.setVisibility(View.GONE);
        dataList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Dropping the adapter makes the next showList build a new one and set it on the list.
        adapter = null;
    }

    /**
     * 加载日志列表
     */
    private void loadReports(final int pageNum, final String date, boolean isDialog) {
        // Pre-increment, so the first request gets id 1. If the user switches tab while request 1
        // is pending, request 2 is sent; when reply 1 arrives, 1 != 2 and it is ignored, so it
        // cannot append stale rows.
        final int requestId = ++requestSeq;
        // isDialog is passed through to the response handler. The initial load, tab switches and
        // date picks pass true; refresh and load-more pass false.
        HttpManager.getInstance().post(this, "https://api.example/app/work_progress!workReport.action", buildParams(pageNum, date), new JsonResponseHandler(this, isDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The superclass callback runs even for stale replies; only this page's own
                // handling is skipped.
                super.onSuccess(statusCode, headers, responseBody);
                if (requestId != requestSeq)
                    return;
                handleResponse(parseResult(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                if (requestId != requestSeq)
                    return;
                // Both indicators are stopped because the failed call could have come from either
                // refresh or load-more.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                // Here pageNum is the parameter captured for this request, so the field is set
                // relative to the page that failed. Failing on page 3 leaves the field at 2, and
                // the next load-more asks for page 3 again. Page 1 is left unchanged.
                if (pageNum >= 2) {
                    WorkLogListPage.this.pageNum = pageNum - 1;
                }
                // The empty image appears only when nothing has loaded; rows from earlier pages
                // stay visible.
                if (dataList.size() == 0)
                    worklogImage.setVisibility(View.VISIBLE);
            }
        });
    }


    private RequestParams buildParams(int pageNum, String date) {
        SharedPreferences prefs = PrefsUtil.getDzfPrefs();
        RequestParams params = new RequestParams();
        // The account id is sent twice: as account_id with an empty default and as userid with a
        // null default. It is the signed-in user's, kept with the login (PrefsUtil.getAccountId).
        String accountId = PrefsUtil.getAccountId();
        params.put("account_id", accountId == null ? "" : accountId);
        params.put("tcorp", prefs.getString("tcorp", null));
        params.put("corp", prefs.getString("corp", null));

        params.put("userid", accountId);
        params.put("readed", "Y");
        // operate encodes mode and direction: day sent is "4", day received "3", week sent "2" and
        // week received "1".
        if (isDayMode) { //日报模式下
            if ("2".equals(reportType)) {
                params.put("operate", "4");
            } else {
                params.put("operate", "3");
            }
        } else {
            if ("2".equals(reportType)) {
                params.put("operate", "2");
            } else {
                params.put("operate", "1");
            }
        }
        // date is null on the first load and empty when no date has been picked.
        params.put("begindate", date);
        // Page size of 10, which matches the under-10 checks in handleResponse and showList that
        // hide the load-more footer.
        params.put("rownum", "10");
        params.put("pagenum", "" + pageNum);
        return RequestParamsBuilder.withCorpParams(params);
    }

    /**
     * 处理响应数据
     */
    private void handleResponse(ApiResult response) {
        // Any exception thrown while reading the reply, such as a missing list array, lands in the
        // catch below.
        try {
            // Only CODE_NONE counts as success; any other code shows the server's message.
            if (ResultCode2.CODE_NONE.equals(response.getCode())) {
                if (isDayMode) { //如果是日报模式
                    JSONArray dailyList;
                    // getJSONArray throws when the key is absent, which leads to the catch. The
                    // optString calls below return an empty string for missing fields instead.
                    dailyList = response.getData().getJSONArray("dailyList");
                    if (dailyList.length() > 0) //如果返回的数据不为空
                        listView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dailyList.length(); i++) {
                        JSONObject object = dailyList.getJSONObject(i);
                        Map<String, String> item = new HashMap<>();
                        item.put("corp", object.optString("corp"));
                        item.put("creattime", object.optString("creattime"));
                        // Key fields for day reports are kept only in the received list.
                        if ("1".equals(reportType)) {
                            item.put("pk_daily", object.optString("pk_daily"));
                            item.put("primaryKey", object.optString("primaryKey"));
                        }
                        item.put("recipient", object.optString("recipient"));
                        item.put("todaycompleted", object.optString("todaycompleted"));
                        item.put("undone", object.optString("undone"));
                        item.put("userid", object.optString("userid"));
                        item.put("username", object.optString("username"));
                        item.put("photopath", object.optString("photopath"));
                        dataList.add(item);
                    }
                    // A short page means there are no further pages. With 10 rows per page, 7
                    // returned rows hide the footer, while exactly 10 keeps it.
                    if (dailyList.length() < 10)
                        listView.setFooterVis(false);
                    // Checked on the whole list, so this holds only when no page so far has
                    // produced a row; pageNum is then stepped back.
                    if (dataList.size() == 0) {
                        if (pageNum >= 2)
                            pageNum--;
                        worklogImage.setVisibility(View.VISIBLE); //显示缺省图片
                    }
                    // Called even when nothing was added, so the adapter is created or notified
                    // either way.
                    showList(dataList);
                } else { //如果是周日志模式
                    JSONArray weeklyList = response.getData().getJSONArray("weeklyList");
                    if (weeklyList.length() > 0) //如果返回的数据不为空
                        listView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < weeklyList.length(); i++) {
                        JSONObject object = weeklyList.getJSONObject(i);
                        Map<String, String> item = new HashMap<>();
                        item.put("corp", object.optString("corp"));
                        item.put("creattime", object.optString("creattime"));
                        item.put("nextweek", object.optString("nextweek"));
                        item.put("primaryKey", object.optString("primaryKey"));
                        item.put("recipient", object.optString("recipient"));
                        item.put("thisweek", object.optString("thisweek"));
                        item.put("userid", object.optString("userid"));
                        item.put("username", object.optString("username"));
                        item.put("photopath", object.optString("photopath"));
                        // For week reports the key field is kept only in the sent list, the
                        // reverse of the day case.
                        if ("2".equals(reportType)) //如果是我发出的周报
                            item.put("pk_weekly", object.optString("pk_weekly"));
                        dataList.add(item);
                    }
                    if (weeklyList.length() < 10)
                        listView.setFooterVis(false);
                    if (dataList.size() == 0) {
                        if (pageNum >= 2)
                            pageNum--;
                        worklogImage.setVisibility(View.VISIBLE); //显示缺省图片
                    }

                    showList(dataList);
                }
            } else {
                showToast(response.getMsg());
                if (dataList.size() == 0) {
                    worklogImage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                // An error code on a later page steps the page back so that the next load-more
                // asks for it again.
                if (pageNum >= 2)
                    pageNum--;
            }
        } catch (Exception e) {
            // Any parse error shows a message, shows the empty image when nothing has loaded, and
            // steps the page back.
            ToastUtil2.logVerbose();
            showToast("数据解析失败");
            if (dataList.size() == 0) {
                worklogImage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            if (pageNum >= 2)
                pageNum--;
        }
        // Reached after success, an error code and a parse failure alike, so the refresh and
        // load-more indicators stop in each case.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
    }

    private void showList(List<Map<String, String>> dataList) {
        // Checks the total row count rather than the last page, so once a full first page of 10
        // rows has loaded, this check no longer hides the footer.
        if (dataList != null && dataList.size() < 10)
            listView.setFooterVis(false);
        // The adapter wraps the same dataList object, so later appends only need a notify.
        if (adapter == null) {
            adapter = new WorkLogListAdapter(dataList);
            listView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @Override
    public void onRefresh() { //顶部刷新
        // Clears the rows but, unlike resetList, keeps the list's visibility and adapter; the
        // reply then refills the same list.
        pageNum = 1;
        dataList.clear();
        // adapter is still null when the first load failed.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        loadReports(pageNum, beginDate, false);
    }


    @Override
    public void onLoadMore() { //加载更多
        // Advanced before the request is sent; the failure paths step it back.
        pageNum += 1;
        loadReports(pageNum, beginDate, false);
    }

    private List<String> splitReceivers(String str) {
        List<String> receivers = new ArrayList<>();
        // Null or empty input gives an empty list.
        if (!TextUtils.isEmpty(str)) {
            // String.split drops trailing empty parts, so "a,b," gives [a, b], while "a,,b" keeps
            // the empty middle entry.
            String[] recivArray = str.split(",");
            for (int i = 0; i < recivArray.length; i++) {
                receivers.add(recivArray[i]);
            }
        }
        return receivers;
    }

    /**
     * Renders rows straight from the list it is given, which is the page's dataList, and reads
     * reportType and isDayMode from the page each time a row is drawn.
     */
    class WorkLogListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Map<String, String>> items;

        public WorkLogListAdapter(List<Map<String, String>> items) {
            this.items = items;
            inflater = LayoutInflater.from(WorkLogListPage.this);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, not report keys.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // Rows are inflated once and then reused, with the holder caching their child views in
            // the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_worklog_list, null);
                holder = new ItemViewHolder();
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIcon);
                holder.nameTv = (TextView) convertView.findViewById(R.id.userNameTV);
                holder.finishTitleTv = (TextView) convertView.findViewById(R.id.worklog_finish_title_tv);
                holder.finishContentTv = (TextView) convertView.findViewById(R.id.worklog_finish_content_tv);
                holder.unfinishTitleTv = (TextView) convertView.findViewById(R.id.worklog_unfinish_title_tv);
                holder.unfinishContentTv = (TextView) convertView.findViewById(R.id.worklog_unfinish_content_tv);
                holder.receiverPanel = (LinearLayout) convertView.findViewById(R.id.mysend_worklog_revicerpanel);
                holder.receiverGrid = (ExpandGridView) convertView.findViewById(R.id.mysend_worklogGridView);
                holder.timeTv1 = (TextView) convertView.findViewById(R.id.worklog_timeTv1);
                holder.timeTv2 = (TextView) convertView.findViewById(R.id.worklog_timeTv2);
                convertView.setTag(holder);
            } else
                holder = (ItemViewHolder) convertView.getTag();
            Map<String, String> item = items.get(position);
            String time = item.get("creattime");
            if (!TextUtils.isEmpty(time)) {
                // creattime is split on spaces: the first part goes to timeTv1 and the second to
                // timeTv2.
                String[] timeArray = time.split(" ");
                holder.timeTv1.setText(timeArray[0]);
                holder.timeTv2.setText(timeArray[1]);
            }
            holder.nameTv.setText(item.get("username"));
            // Received rows show the sender's photo from the row's photopath. Sent rows show the
            // signed-in user's own photo from the login prefs and list the recipients. Both fall
            // back to the default icon if the image fails to load.
            if ("1".equals(reportType)) //我收到的
                Picasso.with(WorkLogListPage.this).load(AppConstants.IMAGE_DOWNLOAD_URL + item.get("photopath"))
                        .error(R.mipmap.user_icon)
                        .into(holder.avatarView);
            else if ("2".equals(reportType)) { //我发出的
                holder.receiverPanel.setVisibility(View.VISIBLE);
                String selfImagePath = PrefsUtil.getLoginString("photourl", "");
                Picasso.with(WorkLogListPage.this).load(AppConstants.IMAGE_DOWNLOAD_URL + selfImagePath)
                        .error(R.mipmap.user_icon)
                        .into(holder.avatarView);
                String receiviers = items.get(position).get("recipient");
                if (!TextUtils.isEmpty(receiviers)) {
                    // Recipients arrive as one comma-separated string and are shown one per grid
                    // cell.
                    holder.receiverGrid.setAdapter(new StringListAdapter(splitReceivers(receiviers), WorkLogListPage.this));
                } else {
                    // An empty adapter replaces any recipients left on a reused row.
                    holder.receiverGrid.setAdapter(new StringListAdapter(new ArrayList<String>(), WorkLogListPage.this));
                }
            }
            // Day rows keep the layout's own titles, while week rows set theirs.
            if (isDayMode) { //日日志
                holder.finishContentTv.setText(item.get("todaycompleted"));
                holder.unfinishContentTv.setText(item.get("undone"));
            } else {
                holder.finishTitleTv.setText("本周完成工作");
                holder.unfinishTitleTv.setText("下周工作计划");
                holder.finishContentTv.setText(item.get("thisweek"));
                holder.unfinishContentTv.setText(item.get("nextweek"));
            }
            return convertView;
        }

        /**
         * Cached child views of one row.
         */
        class ItemViewHolder {
            private CircleImageView avatarView;
            private TextView nameTv;
            private TextView finishTitleTv;
            private TextView finishContentTv;
            private TextView unfinishTitleTv;
            private TextView unfinishContentTv;
            private LinearLayout receiverPanel;
            private TextView timeTv1;
            private TextView timeTv2;
            private ExpandGridView receiverGrid;
        }
    }


}
