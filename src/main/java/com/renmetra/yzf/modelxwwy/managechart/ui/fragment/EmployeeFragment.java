/*
 * Draws employee figures as up to three colored lines over month labels for a chosen month.
 * loadData sends a request through RequestManager with the current year and month. showChart takes
 * the series to draw: the first time it fixes year and month from the time label, then builds x
 * labels with getMonthLabels and hands everything to configureChart. configureChart sets up the
 * axes, and updateChartData turns each list of floats into a styled data set. A month picked
 * elsewhere arrives as event 107, which updates year and month and loads again.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.finance_analysis.formatter.AxisLabelFormatter;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.managechart.api.EmployeeDataCallback;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.NumberFormatUtil;
import com.renmetra.yzf.util.dialog.MonthPickerDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EmployeeFragment extends AbsBaseFragment {

    @BindView(R.id.line_chart)
    LineChart lineChart;

    /**
     * 线的颜色
     */
    public static final int lineColors[] = {Color.parseColor("#b471ff"),
            Color.parseColor("#fdcc31"),
            Color.parseColor("#2249f3")};

    /**
     * 填充的背景色
     */
    public static final int fillColors[] = {
            Color.rgb(222, 239, 228),
            Color.rgb(246, 234, 208),
            Color.rgb(235, 228, 248)
    };

    /**
     * year and month stay -1 until showChart reads them from a time label or event 107 supplies a
     * picked month; loadData sends whatever they hold.
     */
    private int year = -1;

    private int month = -1;

    /**
     * Number of x labels from the last configureChart call; the value formatter reads it to decide
     * which point gets a text label.
     */
    private int labelCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_employee;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        ButterKnife.bind(this, rootView);
        initData();
        loadData();
    }

    private void loadData() {
        RequestManager.execute(new EmployeeDataCallback(this,year,month));
    }

    /**
     * Wraps one series and its name in one-element lists and passes no color array, so
     * updateChartData falls back to lineColors and, with exactly one series, adds an area fill.
     */
    public void showSingleLine(LineChart lineChart, List<String> xLabels, List<Float> values, String legendLabel, boolean showValueText) {
        List<List<Float>> dataList = new ArrayList<>();
        dataList.add(values);
        List<String> labels = new ArrayList<>();
        labels.add(legendLabel);
        configureChart(lineChart, xLabels, dataList, labels, showValueText, null);
    }

    /**
     * values and labels are read by the same index, so labels needs an entry for every series;
     * lineColor may be null.
     */
    public void configureChart(LineChart lineChart, List<String> xLabels, List<List<Float>> values, List<String> labels, boolean showValueText, int[] lineColor) {
        Description des = lineChart.getDescription();
        des.setEnabled(false);
        lineChart.setPinchZoom(true);
        //隐藏图例
        lineChart.getLegend().setEnabled(false);

        lineChart.setTouchEnabled(false);

        AxisLabelFormatter xAxisFormatter = new AxisLabelFormatter(xLabels);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(18f);
        // With granularity 1 each integer x position gets at most one label, and this count also
        // drives the last-point check in the value formatter.
        labelCount = xLabels.size();
        xAxis.setLabelCount(labelCount);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftYAxis = lineChart.getAxisLeft();
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setGridColor(getResources().getColor(R.color.default_line_color));

        // Left axis labels are switched on only here; when showValueText is false they keep the
        // chart's default.
        if (showValueText)
            leftYAxis.setDrawLabels(true);
        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false);

        updateChartData(lineChart, values, labels, showValueText, lineColor);
        lineChart.setExtraOffsets(10f, 30f, 20f, 10f);
        lineChart.animateX(1000);
    }

    /**
     * Each series becomes entries whose x is the position in its list (0, 1, 2, ...), so points
     * line up with the x labels by index. If the chart already holds data sets, their values and
     * labels are replaced in place; otherwise new sets are built and styled.
     */
    private void updateChartData(LineChart lineChart, List<List<Float>> values, List<String> labels, boolean showValueText, int[] lineColor) {
        List<List<Entry>> entriesList = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            int len = values.get(i).size();
            for (int j = 0; j < len; j++) {
                entries.add(new Entry(j, values.get(i).get(j)));
            }
            entriesList.add(entries);
        }

        // Reuse keeps each set's existing colors, and the new values must hold at least as many
        // series as the chart already has.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < lineChart.getData().getDataSetCount(); i++) {
                LineDataSet set = lineChart.getData().getDataSetByIndex(i);
                set.setValues(entriesList.get(i));
                set.setLabel(labels.get(i));
            }
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            List<ILineDataSet> sets = new ArrayList<>();

            for (int i = 0; i < entriesList.size(); i++) {
                LineDataSet set = new LineDataSet(entriesList.get(i), labels.get(i));
                if (lineColor != null) {
                    // Colors are picked by series index modulo the series count; for three series
                    // that is 0, 1, 2.
                    set.setColor(lineColor[i % entriesList.size()]);
                    set.setCircleColor(lineColor[i % entriesList.size()]);
                    set.setCircleColorHole(lineColor[i % entriesList.size()]);
                    set.setCircleRadius(5f);
                    set.setLineWidth(2f);
                } else {
                    int index = i % 3;
                    set.setColor(lineColors[index]);
                    set.setCircleColor(lineColors[index]);
                    set.setCircleColorHole(Color.WHITE);
                }

                // Area fill is applied only when there is exactly one series.
                if (entriesList.size() == 1) {
                    set.setDrawFilled(true);
                    set.setFillColor(fillColors[i % 3]);
                }
                sets.add(set);
            }

            LineData data = new LineData(sets);
            if (showValueText) {
                data.setValueTextSize(10f);
                data.setValueFormatter(new IValueFormatter() {
                    // With 6 labels, x = 5 gives 5 + 1 >= 6 and is formatted, while x = 4 gives 5
                    // and returns an empty string.
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        // only the last point gets a value label
                        if (entry.getX() + 1 >= labelCount)
                            return NumberFormatUtil.formatValue(value, 1);
                        return "";
                    }
                });
            } else
                data.setDrawValues(false);
            lineChart.setData(data);
        }
    }


    public void showChart(List<List<Float>> values, String timeLabel) {
        // On the first call the label is split on '-', year taken from the first part and month
        // from the second; a non-numeric part throws NumberFormatException. Event 106 then passes
        // the label on, and later calls keep the stored month.
        if (year == -1 || month == -1) {
            String dateArray[] = timeLabel.split("-");
            year = Integer.parseInt(dateArray[0]);
            month = Integer.parseInt(dateArray[1]);
            postEvent(new EventMessage(106, timeLabel));
        }
        // Clearing drops the previous data, so updateChartData builds fresh sets with lineColors
        // instead of reusing old ones.
        lineChart.clear();
        // The first series' length sets how many month labels are built; an empty values list
        // throws here.
        List<String> xLabels = getMonthLabels(year, month, values.get(0).size());
        // Names for at most three series; the legend is disabled, so they are never drawn.
        List<String> labels = Arrays.asList("1", "2", "3");
        configureChart(lineChart, xLabels, values, labels, true, lineColors);
    }

    @Override
    public void onEvent(EventMessage event) {
        if (event.getCode() == 107) {
            showPageState(STATE_LOADING);
            // The event data must be a MonthPickerDialog.DateInfo; the loading state is shown
            // before the new request goes out.
            MonthPickerDialog.DateInfo dateInfo = (MonthPickerDialog.DateInfo) event.getData();
            year = dateInfo.year;
            month = dateInfo.month;
            loadData();
        }
    }

    @Override
    protected void onFragmentShown(View rootView) {
        // Showing the fragment again requests data for the stored year and month.
        super.onFragmentShown(rootView);
        loadData();
    }

    @Override
    protected void onFragmentHidden(View rootView) {
        super.onFragmentHidden(rootView);
        loadData();
    }

    /**
     * 得到指定日期前n个月
     */
    public List<String> getMonthLabels(int year, int month, int len) {
        // Builds len labels oldest first, ending at the given month: for month 2 and len 3, i = 2,
        // 1, 0 gives 12月, 01月, 02月, with Calendar rolling back into the previous year.
        List<String> list = new ArrayList<>();
        for (int i = len - 1; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            // The day is fixed at 1 so the result does not depend on today's day of month; month
            // is 1-based here but 0-based in Calendar.
            calendar.set(year, month - 1, 1);
            calendar.add(Calendar.MONTH, -i);
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            list.add((currentMonth < 10 ? "0" : "") + currentMonth + "月");
        }
        return list;
    }

}
