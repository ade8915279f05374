/*
 * Draws the arrears chart and keeps the shown month in step with the activity. loadData sends year
 * and month. showChart takes the server's period the first time, posts it as event 106, fills the
 * total and stores the items. drawBars turns the first FIRST_COUNT items, or all of them, into
 * bars. onClick toggles how many are drawn, and event 107 reloads for a newly picked month.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.managechart.api.CollectMoneyDataCallback;
import com.renmetra.yzf.modelxwwy.managechart.model.CollectMoneyData;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.NumberFormatUtil;
import com.renmetra.yzf.util.dialog.MonthPickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 欠款统计: the month's total arrears and a bar per customer. The first customers are shown until
 * tv_change_state asks for all of them.
 */
public class CollectMoneyFragment extends AbsBaseFragment {

    /**
     * Eight customers, for example, draw five bars and show the toggle; three customers draw three
     * bars and hide it.
     */
    private static final int FIRST_COUNT = 5;

    BarChart mChart;
    NestedScrollView scrollView;
    TextView tvChangeState;
    TextView tvOverMny;

    /**
     * -1 until the first answer or a code 107 event sets them, as in EmployeeFragment.
     */
    private int year = -1;
    private int month = -1;

    private List<CollectMoneyData.Arrears> items = new ArrayList<>();
    private boolean showAll;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        ButterKnife.bind(this, rootView);
        // Touch is disabled and the legend hidden, so the bars only display; the customer names
        // appear on the bottom axis.
        mChart.setDescription("");
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisRight().setEnabled(false);
        loadData();
    }

    private void loadData() {
        RequestManager.execute(new CollectMoneyDataCallback(this, year, month));
    }

    public void showChart(CollectMoneyData data) {
        // The server's period becomes the activity's label only while no month is picked.
        if (year == -1 || month == -1) {
            // The title is split on "-" into a year part and a month part, both parsed as ints.
            String dateArray[] = data.getTitle().split("-");
            year = Integer.parseInt(dateArray[0]);
            month = Integer.parseInt(dateArray[1]);
            postEvent(new EventMessage(106, data.getTitle()));
        }
        tvOverMny.setText(NumberFormatUtil.formatValue(data.getQktotalmny(), 2));
        items = data.getItems();
        // The toggle is shown only when there are more customers than FIRST_COUNT.
        tvChangeState.setVisibility(items.size() > FIRST_COUNT ? View.VISIBLE : View.GONE);
        drawBars();
    }

    private void drawBars() {
        tvChangeState.setText(showAll ? "收起" : "查看全部");
        // Bar i gets x-index i, so it lines up with names.get(i).
        int count = showAll ? items.size() : Math.min(FIRST_COUNT, items.size());
        List<String> names = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(items.get(i).getCorpkna());
            entries.add(new BarEntry(items.get(i).getQktotalmny(), i));
        }
        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(new int[]{Color.parseColor("#2249f3")});
        // Each bar's value label has two decimals, like the total above the chart.
        set.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> NumberFormatUtil.formatValue(value, 2));
        List<BarDataSet> sets = new ArrayList<>();
        sets.add(set);
        mChart.setData(new BarData(names, sets));
        mChart.animateY(1000);
    }

    public void onClick(View view) {
        showAll = !showAll;
        drawBars();
        if (!showAll) {
            // Collapsing shortens the chart, so the view scrolls back to the top.
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Code 107 carries the MonthPickerDialog.DateInfo the activity's picker posts.
        if (event.getCode() == 107) {
            // The loading state stays until the callback sets content, empty or error.
            showPageState(STATE_LOADING);
            MonthPickerDialog.DateInfo dateInfo = (MonthPickerDialog.DateInfo) event.getData();
            year = dateInfo.year;
            month = dateInfo.month;
            loadData();
        }
    }
}
