/*
 * Lends a given list of documents to an accountant chosen on another screen. start copies the list
 * into an extra, and onCreate closes the screen if that list is missing or empty; otherwise it
 * shows the list. Tapping the receiver row opens OffLineReverseSelectKjActivity for a result, and
 * onActivityResult stores the returned id and shows the name. Confirm is refused with a toast
 * until an id is set. After that, lend posts operate 3 with the joined file ids and the receiver,
 * and onLendResult closes the screen on the success code.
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

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.reverse_data.adapter.DataListAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.DataDao;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 线下借出：借给选定的接收人（会计）的资料清单，确认后借出
 */
public class OffLineReverseActivity extends SuperActivity implements View.OnClickListener {

    private static final String EXTRA_DATA_LIST = "data_list";
    /**
     * Matches the result of the receiver picker in onActivityResult.
     */
    private static final int REQUEST_SELECT_RECEIVER = 0x21;

    TextView titleTv;
    LinearLayout receiverLayout;
    TextView receiverNameTv;
    ListView dataListVi;
    TextView confirmLendBtn;

    private ArrayList<DataDao> dataList;
    /**
     * Stays null until a receiver is picked; it is the only gate checked before lending.
     */
    private String receiverId;

    public static void start(Context context, List<DataDao> data) {
        Intent intent = new Intent(context, OffLineReverseActivity.class);
        // The list is copied into an ArrayList so it can travel as a Serializable extra, which
        // also requires each DataDao to serialize.
        intent.putExtra(EXTRA_DATA_LIST, new ArrayList<>(data));
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_reverse);
        ButterKnife.bind(this);
        // The cast is unchecked; the extra holds whatever start put under this key.
        dataList = (ArrayList<DataDao>) getIntent().getSerializableExtra(EXTRA_DATA_LIST);
        if (dataList == null || dataList.isEmpty()) {
            finish();
            return;
        }
        titleTv.setText("线下借出");
        dataListVi.setAdapter(new DataListAdapter(dataList, this));
        receiverLayout.setOnClickListener(this);
        confirmLendBtn.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receiverLayout:
                startActivityForResult(new Intent(this, OffLineReverseSelectKjActivity.class), REQUEST_SELECT_RECEIVER);
                break;
            case R.id.confirmLendBtn:
                // isEmpty covers both no choice yet and a picker that returned an empty id.
                if (TextUtils.isEmpty(receiverId)) {
                    showToast("请选择接收人");
                } else {
                    lend();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves any earlier choice in place.
        if (requestCode == REQUEST_SELECT_RECEIVER && resultCode == RESULT_OK && data != null) {
            receiverId = data.getStringExtra(OffLineReverseSelectKjActivity.EXTRA_KJ_ID);
            receiverNameTv.setText(data.getStringExtra(OffLineReverseSelectKjActivity.EXTRA_KJ_NAME));
        }
    }

    private void lend() {
        HttpManager.getInstance().post(this, "https://appapi.example" + ApiUrls.BUSI_ACTION, buildLendParams(),
                new JsonResponseHandler(this, true, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        onLendResult(ResponseParser.parseDataResult(responseBody));
                    }
                });
    }

    /**
     * The ids are joined as on the face-to-face lending ("id1,id2,").
     */
    private RequestParams buildLendParams() {
        // Every id is followed by a comma, including the last; e.g. ids "a" and "b" give "a,b,".
        StringBuilder ids = new StringBuilder();
        for (DataDao dao : dataList) {
            ids.append(dao.getPk_bid()).append(",");
        }
        RequestParams params = new RequestParams();
        params.put("operate", "3");
        params.put("account", PrefsUtil.getAccount());
        params.put("fileids", ids.toString());
        params.put("receiver", receiverId);
        return RequestParamsBuilder.withCorpParams(params);
    }

    /**
     * On success the document list is told to reload (2000) and this screen closes.
     */
    private void onLendResult(ApiResult result) {
        showToast(result.getMsg());
        // On other codes the message is shown and the screen stays open, so the user can confirm
        // again.
        if (ResultCode2.CODE_SUCCESS.equals(result.getCode())) {
            EventBusHelper.post(2000);
            finish();
        }
    }
}
