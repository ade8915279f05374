/*
 * The "fw" extra decides the titles, the two labels, the operate code and which parameter names
 * carry the two texts. receivers is the shared state. SelectReceiverActivity receives the current
 * usernames under "rev" and returns a new selection under "selected", which replaces the list.
 * receiverField turns the list into comma-separated strings, both for the label and for the
 * request. send checks the input, builds the parameters, passes them through
 * RequestParamsBuilder.withCorpParams and posts them, and the screen closes only when the result
 * code is CODE_NONE.
 */
package com.renmetra.yzf.activity.index.worklog.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.worklog.SelectReceiverActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes a work log: a daily log ("fw" "2": today's work and what is left) or a weekly log ("fw"
 * "1": this week and next week), sent to the receivers picked in SelectReceiverActivity. The first
 * part and at least one receiver are required.
 */
public class WorkLogCreateActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * These values are both the extra's values and what send maps to operate "6" (week) or "5"
     * (day).
     */
    public static final String TYPE_DAY = "2";
    public static final String TYPE_WEEK = "1";
    /**
     * This request code is matched in onActivityResult to pick up the receiver selection.
     */
    private static final int REQUEST_RECEIVERS = 101;
    private static final String URL = "https://api.example/app/work_progress!workReport.action";

    private String type;
    private EditText firstEdit;
    private EditText secondEdit;
    private TextView receiversTv;
    /**
     * Each map is one receiver, read by its "username" and "userid" keys. The list starts empty,
     * so send refuses until receivers are picked.
     */
    private List<Map<String, String>> receivers = new ArrayList<>();

    public static void toStart(Context context, String type) {
        Intent intent = new Intent(context, WorkLogCreateActivity.class);
        intent.putExtra("fw", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worklog_create;
    }

    @Override
    public void initView() {
        // Any value other than "1", including a missing extra, gives a daily log.
        type = TYPE_WEEK.equals(getIntent().getStringExtra("fw")) ? TYPE_WEEK : TYPE_DAY;
        boolean weekly = TYPE_WEEK.equals(type);
        ((TextView) findViewById(R.id.titleTv)).setText(weekly ? R.string.worklog_week_str : R.string.worklog_day_str);
        ((TextView) findViewById(R.id.worklog_first_title_tv)).setText(weekly ? R.string.worklog_thisweek_str : R.string.worklog_today_str);
        ((TextView) findViewById(R.id.worklog_second_title_tv)).setText(weekly ? R.string.worklog_nextweek_str : R.string.worklog_undone_str);
        firstEdit = findViewById(R.id.worklog_first_et);
        secondEdit = findViewById(R.id.worklog_second_et);
        receiversTv = findViewById(R.id.worklog_receivers_tv);
        findViewById(R.id.worklog_receivers_layout).setOnClickListener(this);
        findViewById(R.id.rightBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.worklog_receivers_layout) {
            Intent intent = new Intent(this, SelectReceiverActivity.class);
            // The current usernames are passed comma-joined, or "" when none have been picked.
            intent.putExtra("rev", receiverField("username"));
            startActivityForResult(intent, REQUEST_RECEIVERS);
        } else if (v.getId() == R.id.rightBtn) {
            send();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result without data, leaves the previous selection untouched.
        if (requestCode == REQUEST_RECEIVERS && resultCode == Activity.RESULT_OK && data != null) {
            List<Map<String, String>> selected = (List<Map<String, String>>) data.getSerializableExtra("selected");
            // A null "selected" clears the list rather than keeping the old one, so send then
            // refuses until receivers are picked again.
            receivers = selected == null ? new ArrayList<Map<String, String>>() : selected;
            receiversTv.setText(receiverField("username"));
        }
    }

    /**
     * One field of every receiver, comma-separated ("" for none).
     */
    private String receiverField(String key) {
        StringBuilder text = new StringBuilder();
        for (Map<String, String> receiver : receivers) {
            // A comma goes before every entry except the first, so three receivers give
            // "u1,u2,u3". A receiver map missing the key adds the text "null", because
            // StringBuilder appends a null String that way.
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(receiver.get(key));
        }
        return text.toString();
    }

    private void send() {
        final String first = firstEdit.getText().toString().trim();
        final String second = secondEdit.getText().toString().trim();
        // Only the first text is required; the second may be empty and is then sent as "".
        if (TextUtils.isEmpty(first)) {
            showToast(TYPE_WEEK.equals(type) ? R.string.worklog_no_thisweek_str : R.string.worklog_no_today_str);
            return;
        }
        if (receivers.isEmpty()) {
            showToast(R.string.worklog_no_receiver_str);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("operate", TYPE_WEEK.equals(type) ? "6" : "5");
        params.put("userid", PrefsUtil.getAccountId());
        params.put("username", PrefsUtil.getUserName());
        if (TYPE_WEEK.equals(type)) {
            params.put("thisweek", first);
            params.put("nextweek", second);
        } else {
            params.put("todaycompleted", first);
            params.put("undone", second);
        }
        // Both fields are built from the same list in the same order, so the nth name lines up
        // with the nth id.
        params.put("recipient", receiverField("username"));
        params.put("recipientid", receiverField("userid"));
        HttpManager.getInstance().post(this, URL, RequestParamsBuilder.withCorpParams(params), new JsonResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                ApiResult result = ResponseParser.parseDataResult(responseBody);
                // Only CODE_NONE counts as success. Any other code shows the server's message and
                // keeps the screen and its text for another try.
                if (ResultCode2.CODE_NONE.equals(result.getCode())) {
                    showToast(R.string.worklog_sent_str);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // On a connection failure the screen also stays open with its input kept.
                showToast("连接失败，请稍候重试");
            }
        });
    }
}
