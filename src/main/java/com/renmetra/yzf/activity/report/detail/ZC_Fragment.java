/*
 * Lists report detail rows for a year-month range and can ask its host to reload it. initData
 * picks the range from MXActivity's MessageEvent or the current month, labels it and calls
 * requestData, whose handler sends the parsed result to showResult. That method builds one string
 * map per resmsg entry and sets a ReportDetailAdapter on the list. onResume calls the
 * ReloadListener while rows is still null, that is, until a CODE_NONE response has arrived. The
 * time row opens a range dialog, and the chosen range is posted on EventBus and requested.
 */
package com.renmetra.yzf.activity.report.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseFragment;
import com.renmetra.yzf.dao.MessageEvent;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.dialog.YearMonthRangeDialog;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资产明细页
 *
 */
public class ZC_Fragment extends BaseFragment implements View.OnClickListener {


    /**
     * This stays null until the first CODE_NONE response, and onResume uses that null to decide
     * whether to call the reload listener.
     */
    private ArrayList<Map<String, String>> rows;


    /**
     * This is optional; it is set through setReloadListener and called only from onResume.
     */
    private ReloadListener listener;
    private TextView timeText;
    private LinearLayout headerLayout;
    private RelativeLayout timeLayout;
    private ListView listView;
    private TextView reportNameText;
    private RelativeLayout noDataLayout;


    @Override
    public <T> T findView(int id) {
        return super.findView(id);
    }

    @Override
    public void initViews() {
        super.initViews();
        timeText = (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        listView = (ListView) rootView.findViewById(R.id.zcListview);

        headerLayout = (LinearLayout) ResourceUtil.inflate(R.layout.layout_report_cname_);
        // The header is added ahead of any setAdapter call, as older ListView versions require.
        listView.addHeaderView(headerLayout);
        reportNameText = (TextView) headerLayout.findViewById(R.id.tv_report_name);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);

    }

    @Override
    public void initData() {
        super.initData();

        String format = DateUtil.yearMonth.format(new Date());
        String datemon = DateUtil.yearMonth.format(new Date());

        MessageEvent messageEvent = ((MXActivity) getActivity()).getMessageEvent();
        if (messageEvent != null) {
            format = messageEvent.getStart();
            datemon = messageEvent.getEnd();
        }

        // The label keeps the start whole but the end only from index 5: 'YYYY-MM' and 'YYYY-NN'
        // give 'YYYY年MM月~NN月'. Fewer than five characters in the end makes substring throw.
        String split = datemon.substring(5);
        timeText.setText(format.replace("-", "年") + "月~" + split + "月");
        requestData(format, datemon);

        reportNameText.setText(PrefsUtil.getDzfString("cname", null));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        timeLayout.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_report_time) {

            YearMonthRangeDialog dialog = new YearMonthRangeDialog(getActivity());
            dialog.setCallback(new YearMonthRangeDialog.RangeListener() {

                @Override
                public void onRangeSelected(String start, String end, String extra) {
                    // The label rule is the same as in initData; the range is then broadcast as a
                    // MessageEvent and requested, in that order.
                    String split = end.substring(5);
                    timeText.setText(start.replace("-", "年") + "月~" + split + "月");
                    EventBus.getDefault().post(new MessageEvent(start, end));
                    requestData(start, end);
                }
            });
        }
        // This reports the click to the Sensors Data SDK, whatever view was clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    private void requestData(String format, String datemon) {
        HttpManager.getInstance().post(getActivity(), "https://appapi.example" + ApiUrls.REPORT,
                buildParams(format, datemon), new JsonResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                ApiResult apiResult = ResponseParser.parseDataResult(response);
                showResult(apiResult);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {
                super.onFailure(statusCode, headers, errorResponse, e);
                // A transport failure leaves rows untouched, so onResume will still ask for a
                // reload if nothing had loaded before.
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showResult(ApiResult apiResult) {
        if (ResultCode2.CODE_NONE.equals(apiResult.getCode())) {
            try {
                noDataLayout.setVisibility(View.GONE);
                // rows is assigned before parsing, so it stops being null even when the parse
                // below fails or the array is empty.
                rows = new ArrayList<Map<String, String>>();
                // A missing or non-array resmsg gives null, and length() then throws into the
                // catch.
                JSONArray resmsg = apiResult.getData().optJSONArray("resmsg");

                if (resmsg.length() > 0) {

                    int len = resmsg.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = resmsg.getJSONObject(i);

                        Map<String, String> map = new HashMap<String, String>();

                        map.put("rq", jsonObject.optString("rq").trim());
                        map.put("km", jsonObject.optString("km").trim());
                        map.put("zy", jsonObject.optString("zy").trim());
                        map.put("fx", jsonObject.optString("fx").trim());

                        // getString throws when an amount key is missing, which skips setAdapter
                        // and leaves the previous adapter. The amounts stay untrimmed for the
                        // adapter's exact '-' comparison.
                        map.put("jfmny", jsonObject.getString("jfmny"));
                        map.put("dfmny", jsonObject.getString("dfmny"));
                        map.put("ye", jsonObject.getString("ye"));
                        rows.add(map);
                    }
                    listView.setAdapter(new ReportDetailAdapter(rows, getActivity()));
                } else {
                    // An empty array leaves the list's adapter as it was and only shows the
                    // no-data layout.
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception ends parsing and shows the no-data layout over the list.
                ToastUtil2.logVerbose();
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other code shows the result's message as a toast. rows is not assigned, so a
            // reload may still be requested on resume.
            ToastUtil2.showAppToast(apiResult.getMsg());
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }


    private RequestParams buildParams(String format, String datemon) {
        RequestParams params = new RequestParams();
        params.put("account", PrefsUtil.getAccount());
        params.put("cname", PrefsUtil.getCname());
        params.put("beginperiod", format);
        params.put("endperiod", datemon);
        // kmsx '0' and operate '6' are the only fields that differ from the requests of
        // QY_Fragment and SY_Fragment.
        params.put("kmsx", "0");
        params.put("operate", "6");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getTitle() {
        return "资产";
    }

    @Override
    public void onResume() {
        super.onResume();
        // 尚未加载过数据时通知外部重新加载
        if (rows == null) {
            if (listener != null) {
                listener.onReload();
            }
        }
    }


    /**
     * 设置重新加载回调
     */

    public void setReloadListener(ReloadListener listener) {
        // This replaces any earlier listener; passing null stops onResume from calling one.
        this.listener = listener;
    }

    /**
     * onReload receives no arguments, so the implementer gets only the signal and no range.
     */
    public interface ReloadListener {
        void onReload();
    }
}
