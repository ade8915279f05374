/*
 * Lists the bill reverse records for one year, starting with the current year as formatted by
 * DateUtil.yearOnly. loadData sends a BillReverseListRequest for selectedYear through HttpManager
 * and runs from onCreate, after a year is picked, and from retryLoad. showList wraps the rows in
 * ListAdapter2 and reveals the content, showEmpty shows the empty view, and tapping a row whose id
 * is non-empty opens BillReverseDetailActivity for that id.
 */
package com.renmetra.yzf.activity.index.reverse_bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.reverse_bill.dao.BillRevDao;
import com.renmetra.yzf.activity.index.reverse_bill.request.BillReverseListRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.AnalyticsUtil;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.dialog.YearPickerDialog;
import com.renmetra.yzf.view.PullRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.List;

public class BillReverseListActivity extends AbsBaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.time_selectBtn)
    TextView timeTv;
    @BindView(R.id.billReverseLayout)
    LinearLayout billReverseLayout;
    @BindView(R.id.pullRefreshListView)
    PullRefreshListView pullRefreshListView;

    /**
     * Shared by the year label, the dialog's starting value and every request, so changing it
     * changes what the next load and retry fetch.
     */
    public String selectedYear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_reverse_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedYear = DateUtil.yearOnly.format(new Date());
        timeTv.setText(selectedYear);
        titleTv.setText(R.string.bill_reverse_str);
        AnalyticsUtil.onEvent("pjjj_click_");

        pullRefreshListView.setCanRefresh(false);
        pullRefreshListView.setCanLoadMore(false);
        loadData();
    }

    @OnClick(R.id.rl_report_time)
    void selectYear() {
        // Integer.valueOf throws NumberFormatException unless selectedYear is an integer string
        // such as the formatted current year.
        YearPickerDialog yearPickerDialog = new YearPickerDialog(this, Integer.valueOf(selectedYear));
        yearPickerDialog.setCallback(new YearPickerDialog.YearListener() {
            @Override
            public void onYearSelected(String year) {
                // The assignment runs inside the setText argument, so field and label change
                // together before loadData, and a later retry asks for the new year too.
                timeTv.setText(BillReverseListActivity.this.selectedYear = year);
                loadData();
            }

            @Override
            public void onDismissed() {

            }
        });
    }

    @Override
    public View getContentView() {
        return billReverseLayout;
    }

    /**
     * Also run by retryLoad, so a retry requests the currently selected year.
     */
    private void loadData() {
        HttpManager.getInstance().repost(this, new BillReverseListRequest(this, selectedYear));
    }

    public void showList(List<BillRevDao> list) {
        // A fresh adapter replaces the previous one, so picking another year rebuilds the list
        // instead of adding to it.
        pullRefreshListView.setAdapter(new ListAdapter2(list));
        showContent();
    }

    public void showEmpty() {
        setEmptyView(R.mipmap.report_no_data_, getString(R.string.no_billrev_data_str));
        showEmptyView();
    }

    @Override
    public void retryLoad() {
        loadData();
    }

    /**
     * Keeps the caller's list by reference; a null list makes getCount throw, and positions serve
     * as item ids.
     */
    class ListAdapter2 extends BaseAdapter {

        List<BillRevDao> items;

        public ListAdapter2(List<BillRevDao> items) {
            this.items = items;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListViewHolder holder;
            View view = convertView;
            if (convertView == null) {
                holder = new ListViewHolder();
                view = ResourceUtil.inflate(R.layout.item_bill_list_);
                holder.circleLayout = (RelativeLayout) view.findViewById(R.id.circleRelayout);
                holder.statusTv = (TextView) view.findViewById(R.id.title_tv);
                holder.dateTv = (TextView) view.findViewById(R.id.date_tv);
                holder.monthTv = (TextView) view.findViewById(R.id.jjMonthTv);
                view.setTag(holder);
            } else {
                holder = (ListViewHolder) convertView.getTag();
            }

            BillRevDao dao = items.get(position);

            // Both branches set background and visibility because rows are recycled; leaving one
            // out would carry over the previous item's look. INVISIBLE keeps the date's space, so
            // rows with prop 0 keep the same layout.
            if (dao.getProp() == 0) {
                holder.circleLayout.setBackgroundResource(R.drawable.circle_shape_e52d43);
                holder.dateTv.setVisibility(View.INVISIBLE);
            } else {
                holder.circleLayout.setBackgroundResource(R.drawable.circle_shape_2d72e5);
                holder.dateTv.setVisibility(View.VISIBLE);
            }
            // Concatenation makes the argument text, so setText shows the month instead of
            // treating a number as a resource id.
            holder.monthTv.setText(dao.getMonth() + "");
            holder.statusTv.setText(dao.getCstatus());
            holder.dateTv.setText(dao.getSdate());

            // Setting the listener on every bind replaces the one left from the view's earlier
            // item, so a tap always reaches the dao now shown.
            view.setOnClickListener(v -> onItemClick(dao, v));

            return view;
        }

        @SensorsDataInstrumented
        private void onItemClick(BillRevDao dao, View v) {
            if (!TextUtils.isEmpty(dao.getId())) {
                BillReverseDetailActivity.start(BillReverseListActivity.this, dao.getId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        class ListViewHolder {
            private RelativeLayout circleLayout;   // 圆形背景
            private TextView statusTv;    // 状态

            private TextView dateTv;  // 日期
            private TextView monthTv;   // 月份
        }
    }
}
