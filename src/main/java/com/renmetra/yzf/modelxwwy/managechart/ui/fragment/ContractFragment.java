/*
 * Draws the contract chart for one year and keeps that year in step with the activity. loadData
 * sends year. showChart adopts the server's year the first time, posting it as event 109, fills
 * the four amounts and builds a two-slice pie. Event 108 replaces the year and reloads.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.managechart.api.ContractDataCallback;
import com.renmetra.yzf.modelxwwy.managechart.model.ContractChartData;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.NumberFormatUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 合同统计: the year's contract total, receivable, received and owed amounts, with a pie of the
 * received and the owed money.
 */
public class ContractFragment extends AbsBaseFragment {

    PieChart mChart;
    TextView tvAllMoney;
    TextView tvShould;
    TextView tvAlready;
    TextView tvQf;

    /**
     * null until the first answer or a code 108 event sets it; null is not sent.
     */
    private String year;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_chart;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        ButterKnife.bind(this, rootView);
        // Touch and rotation are disabled, so the pie only displays.
        mChart.setDescription("");
        mChart.setDrawHoleEnabled(true);
        mChart.setRotationEnabled(false);
        mChart.setTouchEnabled(false);
        loadData();
    }

    private void loadData() {
        RequestManager.execute(new ContractDataCallback(this, year));
    }

    public void showChart(ContractChartData data) {
        // The server's year becomes the activity's label only while no year is picked.
        if (year == null) {
            year = data.getTitle();
            postEvent(new EventMessage(109, data.getTitle()));
        }
        // All four amounts are shown with two decimals.
        tvAllMoney.setText(NumberFormatUtil.formatValue(data.getAllmoney(), 2));
        tvShould.setText(NumberFormatUtil.formatValue(data.getShould(), 2));
        tvAlready.setText(NumberFormatUtil.formatValue(data.getAlready(), 2));
        tvQf.setText(NumberFormatUtil.formatValue(data.getQf(), 2));

        // Only received and owed money become slices. Entry index 0 and 1 line up with the labels
        // "已收", "欠费" and the two colors, in the same order.
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(data.getAlready(), 0));
        entries.add(new Entry(data.getQf(), 1));
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(new int[]{Color.parseColor("#2249f3"), Color.parseColor("#fdcc31")});
        set.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> NumberFormatUtil.formatValue(value, 2));
        // The label list passed here must keep the same order as the entries above.
        mChart.setData(new PieData(Arrays.asList("已收", "欠费"), set));
        mChart.animateY(1000);
    }

    @Override
    public void onEvent(EventMessage event) {
        // Code 108 carries the year ("yyyy") the activity's picker posts.
        if (event.getCode() == 108) {
            // The new year is stored before loadData, so the request uses it.
            showPageState(STATE_LOADING);
            year = (String) event.getData();
            loadData();
        }
    }
}
