/*
 * Draws one company's profit per month as a line chart. initData starts on the current month and
 * calls loadData, which posts a report request built from the selected period and the stored
 * company name. handleResponse checks the result code, turns the resmsg array into month labels
 * and float values, and showChart plots them. A failed request, an error code or an empty array
 * shows the no-data layout instead. Picking a month in the time dialog stores it in selectedPeriod
 * and loads again.
 */
package com.renmetra.yzf.activity.report.finance_analysis;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.finance_analysis.formatter.AxisLabelFormatter;
import com.renmetra.yzf.base.BaseFragment;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.dialog.TimeChooseDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 利润增长: the profit of each month up to the chosen month, as a line chart.
 */
public class LRZZ_NewFragment extends BaseFragment {

    @BindView(R.id.time_selectBtn)
    TextView timeSelectBtn;
    @BindView(R.id.common_companyNameTv)
    TextView companyNameTv;
    @BindView(R.id.lineChart1)
    LineChart mLineChart;
    @BindView(R.id.report_nodataLayout)
    RelativeLayout noDataLayout;
    @BindView(R.id.barchar_dw)
    TextView barchar_dw;
    @BindView(R.id.rl_report_time)
    RelativeLayout rlReportTime;

    /**
     * The month the request asks for, in the text form the month picker hands back;
     * buildRequestParams reads it on every load.
     */
    public String selectedPeriod;

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_lrzz_new;
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getString(R.string.lrzz_str);
    }

    @Override
    public void initViews() {
        // The @BindView fields stay null until this binds them to rootView.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindListeners() {
        rlReportTime.setOnClickListener(view -> onTimeSelectClick(view));
    }

    /**
     * 点击时间选择
     */
    @SensorsDataInstrumented
    private void onTimeSelectClick(View view) {
        // The dialog is given the current selection to start from.
        TimeChooseDialog dialog = new TimeChooseDialog(getActivity(), selectedPeriod);
        dialog.setCallback(new TimeChooseDialog.TimeCallback() {
            @Override
            public void regestTime(String time, String format) {
                // selectedPeriod must be set before loadData, because buildRequestParams reads it
                // when the request is built.
                timeSelectBtn.setText(time);
                selectedPeriod = time;
                loadData();
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initData() {
        // Starts on the current month, "yyyy-MM" as the month picker reads it.
        selectedPeriod = DateUtil.yearMonth.format(new Date());

        companyNameTv.setText(PrefsUtil.getCname());
        timeSelectBtn.setText(selectedPeriod);

        loadData();
    }

    private void loadData() {
        String url = "https://appapi.example" + ApiUrls.REPORT;
        // On failure the no-data layout is shown; on success the body is parsed into an ApiResult
        // and passed to handleResponse.
        HttpManager.getInstance().post(getActivity(), url, buildRequestParams(), new JsonResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                handleResponse(ResponseParser.parseDataResult(response));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                super.onFailure(statusCode, headers, errorResponse, e);
                showNoData();
            }
        });
    }

    private RequestParams buildRequestParams() {
        RequestParams params = new RequestParams();
        // The request carries the fixed operate code, the selected period and the company name
        // from PrefsUtil. It then passes through RequestParamsBuilder.withCorpParams, whose result
        // is what gets sent.
        params.put("operate", "11");
        params.put("period", selectedPeriod);
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    /**
     * Expects data.resmsg as an array of {month, value}, one point per month.
     */
    private void handleResponse(ApiResult apiResult) {
        // Any code other than ResultCode2.CODE_NONE counts as an error: its message is toasted and
        // the no-data layout shown.
        if (!ResultCode2.CODE_NONE.equals(apiResult.getCode())) {
            ToastUtil2.showToast(getActivity(), apiResult.getMsg());
            showNoData();
            return;
        }
        JSONArray array = apiResult.getData().optJSONArray("resmsg");
        // A missing or empty resmsg array leaves nothing to plot.
        if (array == null || array.length() == 0) {
            showNoData();
            return;
        }
        List<String> months = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        // Each value must parse as a float. For [{month 01, value 12.5}, {month 02, value -3}]
        // this yields months [01, 02] and values [12.5, -3.0], kept in step by index.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            months.add(object.optString("month"));
            values.add(Float.parseFloat(object.optString("value")));
        }
        showChart(months, values);
    }

    /**
     * 显示折线图: point i is placed at x = i, and the x axis names it months[i].
     */
    public void showChart(List<String> months, List<Float> values) {
        // Hides the no-data layout that an earlier empty or failed load may have shown.
        noDataLayout.setVisibility(View.GONE);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.setTouchEnabled(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps the x labels on whole numbers, matching the whole x positions
        // of the points that the label formatter maps back to months.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new AxisLabelFormatter(months));
        mLineChart.getAxisRight().setEnabled(false);

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // Point i sits at x = i with its value as y; for the example above, that gives (0,
            // 12.5) and (1, -3.0).
            entries.add(new Entry(i, values.get(i)));
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(Color.rgb(72, 168, 204));
        set.setCircleColor(Color.rgb(72, 168, 204));
        mLineChart.setData(new LineData(set));
        // setData alone does not redraw; invalidate makes the chart draw the new data.
        mLineChart.invalidate();
    }

    public void showNoData() {
        // Only shows the no-data layout; the chart view itself is left as it was.
        noDataLayout.setVisibility(View.VISIBLE);
    }
}
