/*
 * Shows a yearly warning bar chart with two bars per label: a percent series and an all-percent
 * series, plus an optional threshold line. initData sets the period to the current year, shows the
 * company name and the year, and calls loadData. Choosing a year in the picker stores the new year
 * and loads again. loadData posts through HttpManager with an SfyjResponseHandler that is given
 * this fragment. The public showChart and showNoData methods then switch the view between the
 * chart and the no-data overlay.
 */
package com.renmetra.yzf.activity.report.finance_analysis;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.finance_analysis.request.SfyjResponseHandler;
import com.renmetra.yzf.base.BaseFragment;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.dialog.YearPickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;

/**
 * 预警柱状图报表
 */
public class SFYJ_Fragment extends BaseFragment {
    // 组件
    private TextView timeSelectBtn;
    private RelativeLayout reportTimeLayout;
    private TextView companyNameTv;
    private TextView thresholdTextView; // 预警线
    private BarChart barChart;
    /**
     * Holds the chosen year as text. It must parse as an integer, because the picker is opened
     * with Integer.valueOf of it. It is set in initData before any click can reach the picker.
     */
    public String selectedPeriod;
    public RelativeLayout noDataLayout;
    @Override
    public Object getLayoutId() {
        return R.layout.fragment_sfyj;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T> T findView(int id) {
        return super.findView(id);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getString(R.string.sfyj_str);
    }

    @Override
    public void initViews() {
        timeSelectBtn = (TextView) rootView.findViewById(R.id.time_selectBtn);
        reportTimeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        companyNameTv = (TextView) rootView.findViewById(R.id.common_companyNameTv);
        thresholdTextView = (TextView) rootView.findViewById(R.id.sfyjxTextView);
        barChart = (BarChart) rootView.findViewById(R.id.bar_char);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
    }

    @Override
    public void bindListeners() {
        // The whole report-time row is the tap target, not just the time text inside it.
        reportTimeLayout.setOnClickListener(view -> onTimeSelectClick(view));
    }

    /**
     * 点击时间选择
     */
    @SensorsDataInstrumented
    private void onTimeSelectClick(View view) {
        // Integer.valueOf throws NumberFormatException if selectedPeriod is not numeric. The
        // dialog starts on the year currently shown.
        new YearPickerDialog(getActivity(),Integer.valueOf(selectedPeriod)).setCallback(new
                        YearPickerDialog.YearListener(){
                    @Override
                    public void onYearSelected(String time) {
                        timeSelectBtn.setText(time);
                        // The period field is updated before loadData, so the new request is made
                        // after the fragment already holds the chosen year.
                        selectedPeriod = time;
                        loadData();
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initData() {
        ToastUtil2.logDebug("SFYJ Fragment initData()");

        Date nowDate = new Date();
        // Uses the year-only format, so the period is a year, not a year-month as in the expense
        // pie report.
        selectedPeriod = DateUtil.yearOnly.format(nowDate);

        // Display
        companyNameTv.setText(PrefsUtil.getCname());
        timeSelectBtn.setText(selectedPeriod);

        loadData();
    }

    private void loadData() {
        // The handler is given this fragment rather than a period string. The shown code does not
        // pass any other request data here.
        HttpManager.getInstance().repost(getActivity(), new SfyjResponseHandler(this, true));
    }

    /**
     * 显示图表
     */
    public void showChart(String thresholdStr, String labels[], float[] percents, float[] allPercents) {
        // The overlay is hidden before the chart is configured. It stays hidden even if setup
        // below throws partway.
        noDataLayout.setVisibility(View.GONE);
        // 预警线
        thresholdTextView.setText(ResourceUtil.getString(R.string.sfyjx1_str) + thresholdStr + "%");
        //背景
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setNoDataTextDescription("");
        barChart.setDescription("");// 不显示右下角描述
        // 不可双指放大
        barChart.setPinchZoom(false);
        // 不绘制背景
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A label spacing of 0 asks the chart to draw every x label rather than skipping some to
        // avoid overlap.
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));

        // 左侧y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // 预警线; none when the server sets no threshold (an empty sfyjx is not a number).
        if (!TextUtils.isEmpty(thresholdStr)) {
            LimitLine llXAxis = new LimitLine(Float.parseFloat(thresholdStr), "");
            llXAxis.setLineColor(Color.rgb(244, 121, 84));
            llXAxis.setTextColor(Color.rgb(244, 121, 84));
            llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            leftAxis.addLimitLine(llXAxis);
        }
        // y坐标,文字颜色
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        leftAxis.j(true);
        leftAxis.a(thresholdStr);
        // 右边y轴
        barChart.getAxisRight().setEnabled(false);
        barChart.animateY(1500);
        // 不支持触摸
        barChart.setTouchEnabled(false);
        // 图例不显示
        barChart.getLegend().setEnabled(false);
        barChart.setDrawValueAboveBar(true);
        // The all-percent series is read by the label index, so allPercents must have at least
        // labels.length entries, or the loop throws ArrayIndexOutOfBoundsException. Every bar in
        // this series gets the same blue.
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        int colors2[] = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            yVals2.add(new BarEntry(allPercents[i], i));
            colors2[i] = Color.rgb(72, 168, 204);
        }
        int colors1[] = new int[labels.length];
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        // percents must also be at least as long as labels. Each bar starts green and turns
        // orange-red when it is at or below the threshold. Example: with threshold "20", 15 and 20
        // are orange-red and 25 stays green. With no threshold, all bars stay green.
        for (int i = 0; i < labels.length; i++) {
            yVals1.add(new BarEntry(percents[i], i));
            colors1[i] = Color.rgb(97, 205, 158);
            if (!TextUtils.isEmpty(thresholdStr)) {
                if (percents[i] <= Float.parseFloat(thresholdStr)) {
                    colors1[i] = Color.rgb(244, 121, 84);
                }
            }
        }
        // set1 (percents) is added before set2 (all percents). With two data sets on shared x
        // indices, BarData draws them as a group, so each label gets this bar first and then the
        // all-percent bar.
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        BarDataSet set1 = new BarDataSet(yVals1, "Data Set");
        set1.setBarSpacePercent(30f);
        set1.setColors(colors1);
        set1.setDrawValues(true);
        set1.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        // Values are printed as the raw float text, for example 12.5f becomes "12.5" and 3f
        // becomes "3.0", with no rounding.
        set1.setValueFormatter((value, entry, pos, viewPortHandler) -> formatValue(value, entry, pos, viewPortHandler));
        dataSets.add(set1);
        BarDataSet set2 = new BarDataSet(yVals2, "Data Set");

        set2.setBarSpacePercent(30f);
        set2.setColors(colors2);
        set2.setDrawValues(true);
        set2.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int pos, ViewPortHandler viewPortHandler) {
                return value + "";
            }
        });
        dataSets.add(set2);
        ArrayList<String> xVals = new ArrayList<String>();
        // x坐标格式化
        for (int i = 0; i < labels.length; i++) {
            xVals.add(labels[i] + "");
        }
        // One more x label than there are bars is appended. Example: 12 labels give 13 x values,
        // and the last one, "月份", has no bar above it.
        xVals.add("月份");
        BarData data = new BarData(xVals, dataSets);
        // The group space value sets the gap between each group of two bars.
        data.setGroupSpace(110f);
        barChart.setData(data);
        barChart.invalidate();
    }
    private static String formatValue(float value, Entry entry, int pos, ViewPortHandler viewPortHandler){
       return value + "";
    }
    /**
     * Only reveals the overlay. It does not clear the chart or its data beneath it.
     */
    public void showNoData(){
        noDataLayout.setVisibility(View.VISIBLE);
    }
}
