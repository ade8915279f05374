/*
 * Shows the detail of one lending message. The screen needs a "pk_jjid" extra, posts a detail
 * request (operate 9) on create, and fills three label/value rows and a file list from the
 * "resmsg" object in the reply. The state code "ista" picks the labels and the value fields, and
 * only state 1 shows the confirm-receipt bar. Tapping confirm posts operate 10 for the same id and
 * closes the screen once the server returns the success code. The static start helper opens the
 * screen with both extras set.
 */
package com.renmetra.yzf.activity.index.reverse_data.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.reverse_data.adapter.DataListAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.DataDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MsgDataInfoActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.dataInfoLayout)
    LinearLayout dataInfoLayout;
    @BindView(R.id.topLeftTv)
    TextView topLeftTv;
    @BindView(R.id.TopRightTv)
    TextView topRightTv;
    @BindView(R.id.middleLayout)
    LinearLayout middleLayout;
    @BindView(R.id.middleLeftTv)
    TextView middleLeftTv;
    @BindView(R.id.middleRightTv)
    TextView middleRightTv;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.bottomLeftTv)
    TextView bottomLeftTv;
    @BindView(R.id.bottomRightTv)
    TextView bottomRightTv;
    @BindView(R.id.dataListVi)
    ListView dataListView;
    @BindView(R.id.confirmLayout)
    LinearLayout confirmLayout;
    @BindView(R.id.confirmReceiveBtn)
    TextView confirmReceiveBtn;
    /**
     * Taken from the intent and used by both the detail request and the confirm request.
     */
    private String jjId;
    /**
     * Replaced with an empty list in loadData, filled in handleDetailResult, then handed to a new
     * DataListAdapter.
     */
    private List<DataDao> dataList;
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_info_);
        ButterKnife.bind(this);
        jjId = getIntent().getStringExtra("pk_jjid");
        msgId = getIntent().getStringExtra("pk_msgid");
        // Without this id there is nothing to load, so the screen closes before any view is
        // filled; an empty msgId does not stop it.
        if (TextUtils.isEmpty(jjId)) {
            finish();
            return;
        }
        titleTv.setText(R.string.msg_detail_str);
        topRightTv.setTextColor(getResources().getColor(R.color.blue_color));
        confirmReceiveBtn.setOnClickListener(this);
        loadData(jjId, msgId);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the confirm button is handled here, but the tracking call below runs for every
        // click that reaches this listener.
        switch (view.getId()) {
            case R.id.confirmReceiveBtn:
                confirmReceive();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadData(String jjid, String msgid) {
        // Starting from a fresh list means each load shows only the files from its own reply.
        dataList = new ArrayList<>();
        String url = "https://appapi.service.example" + ApiUrls.BUSI_ACTION;
        HttpManager.getInstance().post(this, url, buildDetailParams(jjid, msgid), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // The raw body is parsed into an ApiResult and all UI updates happen in
                // handleDetailResult.
                handleDetailResult(ResponseParser.parseDataResult(responseBody));
            }
        });
    }

    /**
     * Sends operate "9" with the stored account and both ids, then passes the params through
     * RequestParamsBuilder.withCorpParams before they are posted.
     */
    private RequestParams buildDetailParams(String jjid, String msgid) {
        RequestParams params = new RequestParams();
        params.put("operate", "9");
        params.put("account", PrefsUtil.getAccount());
        params.put("pk_jjid", jjid);
        params.put("pk_msgid", msgid);
        return RequestParamsBuilder.withCorpParams(params);
    }

    public void handleDetailResult(ApiResult result) {
        try {
            String code = result.getCode();
            // Any other code only shows the server's message and leaves the detail views as they
            // were.
            if (code.equals(ResultCode2.CODE_NONE)) {
                JSONObject data = result.getData();
                // If "resmsg" or its "files" array is missing, the resulting exception is caught
                // below and reported with a toast instead of filling the screen.
                JSONObject resmsg_ = data.optJSONObject("resmsg");
                // optInt gives 0 when "ista" is absent, which falls through to the last branch.
                int ista = resmsg_.optInt("ista");
                // State 1 shows the lender and lend time and is the only state that makes the
                // confirm bar visible.
                if (ista == 1) {
                    topLeftTv.setText(R.string.status_tv);
                    middleLeftTv.setText(R.string.lender_str);
                    bottomLeftTv.setText(R.string.lend_time_str);
                    confirmLayout.setVisibility(View.VISIBLE);
                    topRightTv.setText(resmsg_.optString("istnm"));
                    bottomRightTv.setText(resmsg_.optString("dttime"));
                    middleRightTv.setText(resmsg_.optString("vsuernm"));

                } else if (ista == 2) {
                    confirmLayout.setVisibility(View.GONE);
                    topLeftTv.setText(R.string.status_tv);
                    middleLeftTv.setText(R.string.receiver_str);
                    bottomLeftTv.setText(R.string.receive_time_str);
                    topRightTv.setText(resmsg_.optString("istnm"));
                    bottomRightTv.setText(resmsg_.optString("dttime"));
                    middleRightTv.setText(resmsg_.optString("vcaernm"));
                }else if (ista == 3) {
                    confirmLayout.setVisibility(View.GONE);
                    topLeftTv.setText(R.string.status_tv);
                    middleLeftTv.setText(R.string.lender_str);
                    bottomLeftTv.setText(R.string.receive_time_str);
                    topRightTv.setText(resmsg_.optString("istnm"));
                    bottomRightTv.setText(resmsg_.optString("dttime"));
                    middleRightTv.setText(resmsg_.optString("vsuernm"));
                } else {
                    // Each known state shows its lend or receive time (dttime); only another
                    // state falls back to the document date.
                    bottomRightTv.setText(resmsg_.optString("sdate"));
                }
                // The info block is revealed only after a success code, whichever state branch
                // ran.
                dataInfoLayout.setVisibility(View.VISIBLE);
                JSONArray jsonArray = resmsg_.optJSONArray("files");
                // Each file object is turned back into JSON text by string concatenation and
                // parsed into a DataDao by JsonUtil.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    DataDao dao = JsonUtil.fromJson(object + "", DataDao.class);
                    dataList.add(dao);
                }
                // A new adapter is created for every successful load rather than refreshing an
                // existing one.
                DataListAdapter dataListAdapter = new DataListAdapter(dataList, this);
                dataListView.setAdapter(dataListAdapter);
            } else {
                showToast(result.getMsg());
            }
        } catch (Exception e) {
            Log.e("MsgDataInfoActivity", "Failed to handle detail result", e);
            showToast("数据解析失败");
        }
    }

    /**
     * The message id comes before the record id in the parameter list, while the extras are keyed
     * "pk_jjid" and "pk_msgid", so callers must keep this order.
     */
    public static void start(Context context, String  msgId, String jjId) {
        Intent intent = new Intent(context, MsgDataInfoActivity.class);
        intent.putExtra("pk_jjid", jjId).putExtra("pk_msgid", msgId);
        context.startActivity(intent);
    }

    /**
     * Posts to the REPORT endpoint rather than the BUSI_ACTION endpoint used for loading the
     * detail.
     */
    private void confirmReceive() {
        String url = "https://appapi.service.example" + ApiUrls.REPORT;
        HttpManager.getInstance().post(this, url, buildConfirmParams(jjId), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                handleConfirmResult(ResponseParser.parseDataResult(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * Operate "10" sends the account and the record id but not the message id.
     */
    private RequestParams buildConfirmParams(String jjid) {
        RequestParams params = new RequestParams();
        params.put("operate", "10");
        params.put("account", PrefsUtil.getAccount());
        params.put("pk_jjid", jjid);
        return RequestParamsBuilder.withCorpParams(params);
    }

    private void handleConfirmResult(ApiResult result) {
        // On success the screen closes; on any other code it stays open and shows the server's
        // message.
        if (result.getCode().equals(ResultCode2.CODE_NONE)) {

            finish();
        } else {
            showToast(result.getMsg());
        }
    }
}
