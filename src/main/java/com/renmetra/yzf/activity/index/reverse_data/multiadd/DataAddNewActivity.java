/*
 * Lets the user enter one or more document rows on one form and posts them in a single request.
 * onCreate starts the form with one row. The add button appends more rows, and each row's delete
 * link removes that row unless it is the last. submit turns the named rows into a JSON array and
 * sends it as the files parameter with operate 7 and the account. onSubmitted shows the server
 * message, and only on the success code does it post event 2000 and close the screen.
 */
package com.renmetra.yzf.activity.index.reverse_data.multiadd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增资料：可一次添加多份（名称、份数、起止期间、备注），提交后资料列表重新加载（2000）
 */
public class DataAddNewActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Holds one inflated row per document; submit walks its children in order, so row order on
     * screen is the order of entries in the request.
     */
    private LinearLayout rowsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_add_new);
        ((TextView) findViewById(R.id.titleTv)).setText("新增资料");
        rowsLayout = (LinearLayout) findViewById(R.id.dataAddRowsLayout);
        findViewById(R.id.dataAddRowBtn).setOnClickListener(this);
        findViewById(R.id.dataAddSubmitBtn).setOnClickListener(this);
        // Starting with one row, and the delete guard below, keep the form from ever having no
        // rows.
        addRow();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dataAddRowBtn:
                addRow();
                break;
            case R.id.dataAddSubmitBtn:
                submit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void addRow() {
        // Passing the parent with attachToRoot false gives the row layout params from rowsLayout
        // while addView below does the actual attaching.
        View row = LayoutInflater.from(this).inflate(R.layout.item_data_add_row, rowsLayout, false);
        // The listener captures this row itself, so it removes exactly this row wherever it has
        // moved after other deletions.
        row.findViewById(R.id.dataAddDeleteTv).setOnClickListener(v -> {
            // Refusing to delete the last child keeps at least one row to type into.
            if (rowsLayout.getChildCount() > 1) {
                rowsLayout.removeView(row);
            }
        });
        rowsLayout.addView(row);
    }

    private static String text(View row, int id) {
        // Trimming turns whitespace-only input into an empty string, so a name of only spaces
        // counts as missing.
        return ((EditText) row.findViewById(id)).getText().toString().trim();
    }

    /**
     * Rows without a name are left out; with none named nothing is sent.
     */
    private void submit() {
        JSONArray files = new JSONArray();
        try {
            for (int i = 0; i < rowsLayout.getChildCount(); i++) {
                View row = rowsLayout.getChildAt(i);
                String name = text(row, R.id.dataAddNameEt);
                // Unnamed rows are skipped rather than rejected, so half-filled extra rows do not
                // block submitting the others.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                String nums = text(row, R.id.dataAddNumsEt);
                // A blank count is sent as "1", while blank periods and memo go as empty strings;
                // e.g. name "合同" with nothing else filled gives
                // {"vfname":"合同","nums":"1","vbperiod":"","veperiod":"","memo":""}.
                files.put(new JSONObject()
                        .put("vfname", name)
                        .put("nums", TextUtils.isEmpty(nums) ? "1" : nums)
                        .put("vbperiod", text(row, R.id.dataAddBeginEt))
                        .put("veperiod", text(row, R.id.dataAddEndEt))
                        .put("memo", text(row, R.id.dataAddMemoEt)));
            }
        } catch (JSONException e) {
            // On a JSON error nothing is sent and no message is shown.
            return;
        }
        if (files.length() == 0) {
            showToast("请填写资料名称");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("operate", "7");
        params.put("account", PrefsUtil.getAccount());
        params.put("files", files.toString());
        HttpManager.getInstance().post(this, "https://appapi.example" + ApiUrls.BUSI_ACTION,
                RequestParamsBuilder.withCorpParams(params), new JsonResponseHandler(this, true, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        onSubmitted(ResponseParser.parseDataResult(responseBody));
                    }
                });
    }

    private void onSubmitted(ApiResult result) {
        showToast(result.getMsg());
        // On any other code the toast is the only feedback and the rows stay filled for another
        // try.
        if (ResultCode2.CODE_SUCCESS.equals(result.getCode())) {
            EventBusHelper.post(2000);
            finish();
        }
    }
}
