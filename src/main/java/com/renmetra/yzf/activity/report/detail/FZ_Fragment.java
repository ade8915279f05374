/*
 * Lists ledger rows of one account category for a chosen year-month range, as one tab of
 * MXActivity. refreshData takes the current month, or the range last stored on MXActivity, shows
 * it in the time label and calls loadData. loadData posts buildParams to the REPORT endpoint, and
 * handleData maps each resmsg object into a string map for ReportDetailAdapter. A range picked in
 * YearMonthRangeDialog updates the label, is broadcast through EventBus so MXActivity keeps it for
 * the other tabs, and triggers a reload. initViews has to run before refreshData and
 * bindListeners, because both use the views it sets.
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
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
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
 * 负债.
 */
public class FZ_Fragment extends  BaseFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T> T findView(int viewId) {
        return super.findView(viewId);
    }

    @Override
    public void initViews() {
        super.initViews();
        // These view fields stay null until initViews runs.
        timeTextView = rootView.findViewById(R.id.time_selectBtn);
        timeLayout = rootView.findViewById(R.id.rl_report_time);
        listView = rootView.findViewById(R.id.zcListview);
        noDataLayout = rootView.findViewById(R.id.report_nodataLayout);
        // The header holding the company name is added to the ListView, so it scrolls with the
        // rows; cnameTextView is found in the header, not in rootView.
        headerLayout = (LinearLayout) ResourceUtil.inflate(R.layout.layout_report_cname_);
        listView.addHeaderView(headerLayout);
        cnameTextView = headerLayout.findViewById(R.id.tv_report_name);
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // Both ends default to the current month, which is shown until any tab picks a range.
        String start = DateUtil.yearMonth.format(new Date());
        String end = DateUtil.yearMonth.format(new Date());

        // The cast requires MXActivity as host; under any other activity this throws
        // ClassCastException.
        MXActivity activity = (MXActivity) getActivity();
        MessageEvent event = activity.getMessageEvent();
        // A stored event overrides the default, so this tab opens on the same period as the tab
        // that last changed it.
        if(event!=null){
            start = event.getStart();
            end = event.getEnd();
        }

        // substring(5) removes the first five characters of end. For a yyyy-MM value that leaves
        // the month, so the label becomes yyyy年MM月~MM月 and carries only the start's year.
        String endDate = end.substring(5);
        timeTextView.setText(start.replace("-","年")+"月~"+endDate+"月");

        loadData(start, end);
        // The company name is read from preferences, with null as the default.
        cnameTextView.setText(PrefsUtil.getDzfString("cname", null));
    }

    private TextView timeTextView;
    private RelativeLayout timeLayout;
    private ListView listView;
    private RelativeLayout noDataLayout;
    private LinearLayout headerLayout;
    private TextView cnameTextView;

    /**
     * Holds the rows of the most recent successful response, rebuilt from scratch each time.
     */
    private ArrayList<Map<String, String>> records;


    private void loadData(final String start, final String end) {

        // Success goes to handleData; an HTTP failure only reveals the no-data view. The true flag
        // is forwarded to JsonResponseHandler as is.
        HttpManager.getInstance().post(getActivity(), "https://appapi.ledger.example" + ApiUrls.REPORT, buildParams(start, end), new JsonResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                ApiResult result = ResponseParser.parseDataResult(responseBody);
                handleData(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void handleData(ApiResult result) {
        // Putting the constant first means a null code takes the else branch instead of throwing.
        if (ResultCode2.CODE_NONE.equals(result.getCode())) {
            try {
                // The no-data view is hidden up front and shown again on an empty array or any
                // exception.
                noDataLayout.setVisibility(View.GONE);
                records = new ArrayList<>();
                JSONArray resmsg = result.getData().optJSONArray("resmsg");
                // If resmsg is null, this throws and the catch shows the no-data view.
                if (resmsg.length() > 0) {
                    JSONObject obj;
                    Map<String, String> map;
                    for (int i = 0, len = resmsg.length(); i < len; i++) {
                        obj = resmsg.getJSONObject(i);
                        map = new HashMap<>();

                        // The text fields are read with optString and trimmed; a missing one
                        // becomes "".
                        map.put("rq",obj.optString("rq").trim());
                        map.put("km",obj.optString("km").trim());
                        map.put("zy",obj.optString("zy").trim());
                        map.put("fx",obj.optString("fx").trim());
                        // The amounts use getString, so one row without jfmny, dfmny or ye throws
                        // and discards every row of the response.
                        map.put("jfmny", obj.getString("jfmny"));
                        map.put("dfmny", obj.getString("dfmny"));
                        map.put("ye", obj.getString("ye"));

                        records.add(map);
                    }
                    // The adapter is replaced only when rows exist; an empty reply leaves the
                    // earlier adapter under the no-data view.
                    ReportDetailAdapter adapter = new ReportDetailAdapter(records, getActivity());
                    listView.setAdapter(adapter);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                ToastUtil2.logVerbose();
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A result code other than CODE_NONE is reported by showing the server's message as a
            // toast.
            ToastUtil2.showAppToast(result.getMsg());
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private RequestParams buildParams(String start, String end) {
        RequestParams params = new RequestParams();
        params.put("account", PrefsUtil.getAccount());
        params.put("cname", PrefsUtil.getCname());
        params.put("beginperiod", start);
        params.put("endperiod", end);
        // kmsx "1" and operate "7" are what set this tab apart from CB_Fragment, which sends "4"
        // and "9".
        params.put("kmsx", "1");
        params.put("operate", "7");
        // loadData sends whatever withCorpParams returns.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zc;
    }

    @Override
    public String getTitle() {
        return "负债";
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the time row opens the dialog; every click, whichever view it came from, is still
        // tracked below.
        if (v.getId() == R.id.rl_report_time) {

            new YearMonthRangeDialog(getActivity()).setCallback(new YearMonthRangeDialog.RangeListener() {
                @Override
                public void onRangeSelected(String start, String end, String type) {
                    // The type argument is unused; only start and end matter here.
                    String endDate = end.substring(5);
                    timeTextView.setText(start.replace("-","年")+"月~"+endDate+"月");
                    // The range is published before the reload so MXActivity holds it when the
                    // other tabs next refresh.
                    EventBus.getDefault().post(new MessageEvent(start,end));
                    loadData(start, end);
                }
            });
        }
        // Each click is sent to Sensors Analytics after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Depends on timeLayout being set by initViews first.
        timeLayout.setOnClickListener(this);

    }
}
