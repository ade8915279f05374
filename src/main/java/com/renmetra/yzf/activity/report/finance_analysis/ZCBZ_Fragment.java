/*
 * Shows the expense share report for a year-month: a pie chart of each expense category's share, a
 * total, and a list of the categories. initData shows the company name and the default period and
 * calls loadData. Picking a new time in the dialog calls loadData again with that time. loadData
 * posts the period, operate code and company name. On success, handleResponse rebuilds the
 * parallel names and amounts lists and the items list, sums the total, derives the labels,
 * percents and colors arrays, draws the pie through initPieChart and setPieData, and resets the
 * list adapter. A failed request, a non-success code or any exception during handling shows the
 * no-data overlay.
 */
package com.renmetra.yzf.activity.report.finance_analysis;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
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
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.dialog.TimeChooseDialog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支出比重
 *
 */
public class ZCBZ_Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set once in the static block when the class is first loaded, so it keeps that month for as
     * long as the class stays loaded, even if a fragment is created later.
     */
    private static String defaultPeriod;

    // 组件
    private RelativeLayout noDataLayout;
    private TextView timeSelectBtn;
    private RelativeLayout reportTimeLayout;
    private TextView companyNameTv;
    private TextView assetTotalTv; // 资产总额
    private PieChart pieChart;

    private ListView listView;
    private TextView expenseTotalTv;

    /**
     * labels, percents and colors are rebuilt together with one slot per kept amount. Index i in
     * them refers to the same category as names.get(i) and items.get(i).
     */
    private String[] labels = null;
    private Float[] percents = null;
    private int[] colors = null;
    private ArrayList<String> names = null;
    private ArrayList<Float> amounts = null;
    private ArrayList<HashMap<String,String>> items = null;
    /**
     * Sum of the absolute values of the kept amounts. It is the divisor for every slice and list
     * percentage.
     */
    private float totalAmount;    // 总金额
    /**
     * Groups thousands and keeps two decimals, for example 1234.5 becomes "1,234.50".
     */
    private final DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");

    /**
     * onResume calls onLoadRequired while no successful response has filled names.
     */
    public interface RefreshListener {
        void onLoadRequired();
    }

    private RefreshListener emptyListener;

    static {
        // Default period
        Date nowDate = new Date();
        defaultPeriod = DateUtil.yearMonth.format(nowDate);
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
    public void initViews() {
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
        timeSelectBtn = (TextView) rootView.findViewById(R.id.time_selectBtn);
        reportTimeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        companyNameTv = (TextView) rootView.findViewById(R.id.common_companyNameTv);
        assetTotalTv = (TextView) rootView.findViewById(R.id.zzcTextView);
        pieChart = (PieChart) rootView.findViewById(R.id.bar_char);
        listView = (ListView) rootView.findViewById(R.id.zcbz_listView);

        expenseTotalTv = (TextView) rootView.findViewById(R.id.allzhichuTv);
    }

    @Override
    public void initData() {
        ToastUtil2.logDebug("ZCBZ Fragment initData()");

        // Display
        companyNameTv.setText(PrefsUtil.getCname());
        // The button text doubles as state. The time dialog is later opened with whatever this
        // text holds.
        timeSelectBtn.setText(defaultPeriod);

        pieChart.setNoDataTextDescription("");

        loadData(defaultPeriod);
    }

    @Override
    public void bindListeners() {
        reportTimeLayout.setOnClickListener(this);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zcbz;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_report_time:
                TimeChooseDialog dialog = new TimeChooseDialog(getActivity(), timeSelectBtn.getText().toString());
                dialog.setCallback(new TimeChooseDialog.TimeCallback() {
                    @Override
                    public void regestTime(String time, String format) {
                        timeSelectBtn.setText(time);
                        loadData(time);
                    }
                });

                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 获取数据
     */
    private void loadData(String period) {
        String url = "https://appapi.example" + ApiUrls.REPORT;
        HttpManager.getInstance().post(getActivity(), url, buildRequestParams(period), new JsonResponseHandler(getActivity(),true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // super runs first so the base handler's own success handling happens before
                // parsing. handleResponse then catches its own exceptions.
                super.onSuccess(statusCode, headers, response);
                ApiResult apiResult = ResponseParser.parseDataResult(response);
                handleResponse(apiResult);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                super.onFailure(statusCode, headers, errorResponse, e);
                // On a network or HTTP failure, the overlay covers whatever the chart and list
                // showed before.
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private RequestParams buildRequestParams(String period) {
        RequestParams params = new RequestParams();
        // The request sends the period text as shown on the button, the fixed operate code "12"
        // and the saved company name. The result of RequestParamsBuilder.withCorpParams is
        // returned.
        params.put("period", period);
        params.put("operate", "12");
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    /**
     * 处理响应
     */
    private void handleResponse(ApiResult apiResult) {
        try {
            // Only CODE_NONE counts as success. Every other code shows the server message as a
            // toast along with the overlay.
            if (ResultCode2.CODE_NONE.equals(apiResult.getCode())) {
                // The lists are replaced rather than appended to, so data from an earlier period
                // never mixes in. Because names becomes non-null here, onResume stops asking for a
                // reload.
                names = new ArrayList<String>();
                amounts = new ArrayList<Float>();
                items = new ArrayList<HashMap<String,String>>();
                totalAmount = 0.0f;

                // If resmsg is missing, optJSONArray returns null, length() throws, and the catch
                // shows the overlay.
                JSONArray array = apiResult.getData().optJSONArray("resmsg");
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    JSONObject object = array.optJSONObject(i);
                    String v1 = object.optString("value");
                    // Values that are empty, exactly "0", or start with "0.00" are dropped. For
                    // example "0.004" is skipped, while "-0.5" and "12" are kept.
                    if (TextUtils.isEmpty(v1) || v1.equals("0")|| v1.startsWith("0.00")) {
                        continue;
                    }
                    // JSONObject.get throws when name is absent, which ends the whole response in
                    // the catch.
                    String name = object.get("name").toString();
                    // Shares use magnitudes, and the signed text is kept as un_absValue for the
                    // list. Example: "-250.5" adds 250.5 to the total and shows as "-250.50".
                    Float v2 = Math.abs(Float.valueOf(v1));
                    totalAmount += v2.floatValue();
                    names.add(name);
                    amounts.add(v2);

                    item.put("name", name);
                    item.put("value", v2+"");
                    item.put("un_absValue", v1);
                    items.add(item);
                }
                // The overlay is hidden only when something was kept. With no items it is left as
                // it was.
                if (items.size()>0){
                    noDataLayout.setVisibility(View.GONE);
                }


                assetTotalTv.setVisibility(View.VISIBLE);
                // The float is turned into text and then into a BigDecimal. For example 1234.5f
                // becomes "1234.5" and then "1,234.50".
                expenseTotalTv.setText(formatMoney(totalAmount + ""));

                if (amounts != null) {
                    int size = amounts.size();
                    this.labels = new String[size];
                    this.percents = new Float[size];
                    this.colors = new int[size];
                    for (int i = 0; i < size; i++) {
                        // Share is amount over total, rounded to 4 places, and the label uses that
                        // share times 100. Example: amounts 300 and 700 give 0.3 and 0.7, labelled
                        // "30.00%" and "70.00%". Division by zero cannot happen, because with no
                        // items size is 0 and the loop does not run.
                        Float percent = amounts.get(i) / totalAmount;
                        this.percents[i] = roundPercent(percent);
                        this.labels[i] = formatPercent(percents[i] * 100) + "%";
                        // The floor is applied after the label is built, so a 1% category keeps
                        // the label "1.00%" but draws a slice of value 0.03 so it stays visible.
                        if (percents[i]<0.03){
                            percents[i]=0.03f;
                        }

                        String name = names.get(i);
                        // A category with an empty name skips color assignment, so its colors slot
                        // stays at the int default of 0.
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }
                        // Fixed colors go to the cost category, names starting with 税 and the
                        // other category. The remaining categories alternate between two colors by
                        // even or odd index.
                        if ("成本".equals(name)) {
                            colors[i] = Color.rgb(123, 136, 203);
                        } else if (name.matches("税(.*)")) {
                            colors[i] = Color.rgb(255, 122, 67);
                        } else if ("其他".equals(name)) {
                            colors[i] = Color.rgb(244, 164, 48);
                        } else if (i % 2 == 0) {
                            colors[i] = Color.rgb(84, 177, 169);
                        } else {
                            colors[i] = Color.rgb(245, 207, 87);
                        }
                    }

                    initPieChart();
                }

                // A new adapter is built over the items list on each successful response.
                ItemAdapter adapter = new ItemAdapter(items);
                listView.setAdapter(adapter);
            } else {
                ToastUtil2.showToast(getActivity(), apiResult.getMsg());
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

            // Any exception is logged and the no-data overlay is shown over the partly updated
            // views.
            ToastUtil2.logVerbose();
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initPieChart() {
        pieChart.setDescription("");
        pieChart.setDrawSliceText(true);
        pieChart.setDragDecelerationFrictionCoef(2f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // Percent mode makes the chart show each slice as a share of the sum of entries. Where the
        // 3% floor raised a slice, that sum exceeds 1 and the drawn percentages differ slightly
        // from the list.
        pieChart.setUsePercentValues(true);
        pieChart.setHoleRadius(70f);
        pieChart.setTransparentCircleRadius(48f);
        pieChart.setDrawCenterText(false);// 设置圆环中是否画字
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false); // 不可拖动旋转
        // Data is set before the animation starts, so the animation runs on the new slices.
        setPieData(labels, percents);
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        l.setXEntrySpace(5f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * 设置饼图
     */
    private void setPieData(String[] labels, Float[] percents) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < percents.length; i++) {
            yVals1.add(new Entry(percents[i], i));
        }

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < percents.length; i++)
            xVals.add(labels[i % labels.length]);

        PieDataSet dataSet = new PieDataSet(yVals1, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : this.colors)
            colors.add(c);

        // One color more than there are slices is appended after the per-category colors.
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues((Highlight[]) null);

        // Flips each data set's value-drawing flag from its current state, so whether slice values
        // are drawn depends on the flag the data set started with.
        for (IDataSet set : pieChart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());

        pieChart.invalidate();

    }

    /**
     * 格式化百分比
     */
    public String formatPercent(float v) {
        // new BigDecimal(float) takes the exact binary value before rounding half-up to 2 places.
        // For example 30.000002f becomes "30.00".
        BigDecimal b = new BigDecimal(v);
        String str = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return str;
    }

    public float roundPercent(float v) {
        // Rounds half-up to 4 places. For example 0.33333334 becomes 0.3333.
        BigDecimal b = new BigDecimal(v);
        float value = b.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        return value;
    }

    /**
     * 格式化货币
     */
    private String formatMoney(String moneyStr) {
        // The argument must be numeric text, or the BigDecimal constructor throws
        // NumberFormatException. In handleResponse that exception lands in the catch.
        BigDecimal b = new BigDecimal(moneyStr);
        return moneyFormat.format(b);
    }

    /**
     * 格式化货币
     */
    private float roundMoney(float v) {
        BigDecimal b = new BigDecimal(v);
        return Float.parseFloat(moneyFormat.format(b));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (names == null && emptyListener != null) {
            emptyListener.onLoadRequired();
        }
    }

    public void setRefreshListener(RefreshListener emptyListener) {
        this.emptyListener = emptyListener;
    }
    /*
     * 内部类：适配器
     */
    public class ItemAdapter extends BaseAdapter {
        List<HashMap<String, String>> data;
        LayoutInflater inflater;

        public ItemAdapter(List<HashMap<String, String>> arr) {
            // Holds the same list object that handleResponse filled; it is not a copy.
            this.data = arr;
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Row views are recycled. The holder keeps the child views, so a reused row only has
            // its text and icon reset.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_zcbz_item, null);
                holder = new ViewHolder();
                holder.titleTv = (TextView) convertView.findViewById(R.id.zcbz_item_titletv);
                holder.percentageTv = (TextView) convertView.findViewById(R.id.zcbz_item_percentagetv);
                holder.moneyTv = (TextView) convertView.findViewById(R.id.zcbz_item_moneytv);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.zcbz_item_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HashMap<String, String> item = data.get(position);
            String name = item.get("name");
            holder.titleTv.setText(name);
            // The percentage is recomputed from the absolute value with the same rounding as the
            // pie labels but without the 3% floor. Example: 10 out of 1000 shows "1.00%".
            if (totalAmount != 0) {
                Float percent = Float.parseFloat(item.get("value")) / totalAmount;
                holder.percentageTv.setText(formatPercent(roundPercent(percent) * 100) + "%");
            } else {
                holder.percentageTv.setText("");
            }
            // Shows the signed value as the server sent it, formatted with two decimals.
            holder.moneyTv.setText(formatMoney(item.get("un_absValue")));

            // The icons follow the same categories as the slice colors. position % 2 matches the
            // color index parity, because items and amounts are filled in the same order.
            if ("成本".equals(name)) {
                holder.iconImage.setImageResource(R.mipmap.zcbz_item_1);
            } else if ("其他".equals(name)) {
                holder.iconImage.setImageResource(R.mipmap.zcbz_item_2);
            } else if (name.matches("税(.*)")) {
                holder.iconImage.setImageResource(R.mipmap.zcbz_item_4_326);
            } else if (position % 2 == 0) {
                holder.iconImage.setImageResource(R.mipmap.zcbz_item_3_326);
            } else {
                holder.iconImage.setImageResource(R.mipmap.zcbz_item_5_326);
            }

            return convertView;
        }

        class ViewHolder {
            TextView titleTv;
            TextView percentageTv;
            TextView moneyTv;
            ImageView iconImage;
        }
    }


    @Override
    public String getTitle() {
        return "支出比重";
    }
}
