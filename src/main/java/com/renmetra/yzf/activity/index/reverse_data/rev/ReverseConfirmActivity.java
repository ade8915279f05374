/*
 * Shows the items tied to a scanned QR code and lets the user confirm receiving them. start passes
 * the scanned text in the intent. onCreate keeps the part after the last '=' as qrId and posts an
 * operate 5 request, whose reply fills the top-right name and the list. The confirm button posts
 * operate 6 with the saved account and the same qrId. On success it posts event 2000 through
 * EventBusHelper and closes the screen. qrId is set in onCreate before either request can be sent.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.reverse_data.adapter.DataListAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.event.EventBusHelper;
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

/**
 * 收表确认界面
 */
public class ReverseConfirmActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.titleTv)
    TextView titleTv;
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
    LinearLayout confirmLayout;//确认收表
    @BindView(R.id.confirmReceiveBtn)
    TextView confirmReceiveBtn;
    /**
     * Raw scanned text from the "result" extra; it is never empty past the check in onCreate.
     */
    private String resultData;
    /**
     * Text after the last '=' of resultData, sent as qrid in both the list and the confirm
     * request.
     */
    private String qrId;
    /**
     * Receives the parsed items; the list request is sent once per onCreate, so items are not
     * appended twice.
     */
    private List<DataDao> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rev_confirm);
        ButterKnife.bind(this);
        // When the extra is absent or empty, the activity finishes and returns before any view
        // setup or request, so later code can rely on resultData holding text.
        resultData = getIntent().getStringExtra("result");
        if (TextUtils.isEmpty(resultData)) {
            finish();
            return;
        }
        dataList = new ArrayList<>();
        titleTv.setText(R.string.receive_list_str);
        // Only the top row and the list are used on this screen; the middle and bottom rows are
        // hidden.
        middleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        topLeftTv.setText(R.string.lender_str);
        //二维码id位于最后一个'='之后
        qrId = resultData.substring(resultData.lastIndexOf("=") + 1);
        // Worked example: "a=b=42" has its last '=' at index 3, so qrId is "42". With no '=' at
        // all, lastIndexOf gives -1 and the whole string becomes qrId.
        requestReceiveList(qrId);
        confirmReceiveBtn.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the confirm button sends a request; the tracking call below still runs for every
        // click.
        if (v.getId() == R.id.confirmReceiveBtn) {
            confirmReceive();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posts to the BUSI_ACTION endpoint and parses a successful body with ResponseParser before
     * handing it to showReceiveResult. A failure goes only to the base JsonResponseHandler
     * handling.
     */
    private void requestReceiveList(String qrId) {
        String url = "https://appapi.example" + ApiUrls.BUSI_ACTION;
        HttpManager.getInstance().post(this, url, buildListParams(qrId), new JsonResponseHandler(this,true,true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                showReceiveResult(ResponseParser.parseDataResult(response));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable t) {
                super.onFailure(statusCode, headers, response, t);
            }
        });
    }


    /**
     * The value posted is whatever RequestParamsBuilder.withCorpParams returns for these params.
     */
    private RequestParams buildListParams(String qrId) {
        RequestParams params = new RequestParams();
        params.put("operate", "5");
        params.put("qrid", qrId);
        return RequestParamsBuilder.withCorpParams(params);
    }


    /**
     * On CODE_SUCCESS it reveals confirmLayout and reads resmsg. It puts trans.vsuernm in
     * topRightTv, turns each element of files into a DataDao, appends it to dataList and shows the
     * list through a new DataListAdapter. Any other code shows the server message as a toast. An
     * exception at any step ends the method without a message.
     */
    public void showReceiveResult(ApiResult result) {
        try {
            if (result.getCode().equals(ResultCode2.CODE_SUCCESS)) {
                confirmLayout.setVisibility(View.VISIBLE);
                JSONObject data = result.getData().optJSONObject("resmsg");
                JSONObject transObj = data.optJSONObject("trans");
                topRightTv.setText(transObj.optString("vsuernm"));
                JSONArray dataArray = data.optJSONArray("files");//文件列表
                for (int i = 0; i < dataArray.length(); i++) {
                    // Concatenating with "" turns the element into its JSON text before JsonUtil
                    // parses it into a DataDao.
                    DataDao dataDao = JsonUtil.fromJson("" + dataArray.optJSONObject(i), DataDao.class);
                    dataList.add(dataDao);
                }
                // The adapter is given the same dataList instance that was just filled.
                dataListView.setAdapter(new DataListAdapter(dataList, this));
            } else {
                showToast(result.getMsg());
            }
        } catch (Exception e) {

        }
    }


    /**
     * The scanned text goes into the "result" extra, which onCreate reads back.
     */
    public static void start(Context context, String result) {
        Intent intent = new Intent(context, ReverseConfirmActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }


    /**
     * Posts the confirm request; only success is handled here, so a failed request gets just the
     * base handler's behaviour and the screen stays open.
     */
    private void confirmReceive() {
        String url = "https://appapi.example" + ApiUrls.BUSI_ACTION;
        HttpManager.getInstance().post(this, url, buildConfirmParams(qrId), new JsonResponseHandler(this,true,true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                onConfirmResult(ResponseParser.parseDataResult(response));
            }
        });
    }

    /**
     * Same qrid as the list request, plus the account read from PrefsUtil.
     */
    private RequestParams buildConfirmParams(String qrId) {
        RequestParams params = new RequestParams();
        params.put("operate", "6");
        params.put("account", PrefsUtil.getAccount());
        params.put("qrid", qrId);
        return RequestParamsBuilder.withCorpParams(params);
    }

    /**
     * The server message is toasted for every reply. Only CODE_SUCCESS posts event 2000 and closes
     * the screen; otherwise the user can press confirm again.
     */
    private void onConfirmResult(ApiResult result) {
        showToast(result.getMsg());
        if (result.getCode().equals(ResultCode2.CODE_SUCCESS)) {
            EventBusHelper.post(2000);
            finish();
        }
    }
}
