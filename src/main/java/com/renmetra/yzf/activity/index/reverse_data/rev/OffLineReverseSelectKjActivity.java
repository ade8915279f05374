/*
 * Lets the user pick a receiver from the accountants returned by an operate 2 request and returns
 * the choice to the caller through setResult. onCreate sets the click handler and then starts the
 * load. showAccountants fills the ids and names lists and shows the names. A click reads both
 * lists at the tapped position, so they must keep the same length and order.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择接收资料的会计：点一行即把其 id 和姓名带回
 */
public class OffLineReverseSelectKjActivity extends SuperActivity {

    public static final String EXTRA_KJ_ID = "kj_id";
    public static final String EXTRA_KJ_NAME = "kj_name";

    TextView titleTv;
    ListView kjListView;

    /**
     * ids and names are parallel: index i of one belongs to index i of the other, and both are
     * only appended together.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_select_kj);
        ButterKnife.bind(this);
        titleTv.setText("选择接收人");
        // The handler is set before any data exists; until the adapter is set the list has no rows
        // to tap.
        kjListView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_KJ_ID, ids.get(position))
                    .putExtra(EXTRA_KJ_NAME, names.get(position)));
            finish();
        });
        loadAccountants();
    }

    private void loadAccountants() {
        RequestParams params = new RequestParams();
        params.put("operate", "2");
        HttpManager.getInstance().post(this, "https://appapi.example" + ApiUrls.BUSI_ACTION,
                RequestParamsBuilder.withCorpParams(params), new JsonResponseHandler(this, true, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        showAccountants(ResponseParser.parseDataResult(responseBody));
                    }
                });
    }

    /**
     * resmsg lists the accountants as {id, name}.
     */
    private void showAccountants(ApiResult result) {
        // On a failure code the list stays empty and only the toast explains why.
        if (!ResultCode2.CODE_SUCCESS.equals(result.getCode())) {
            showToast(result.getMsg());
            return;
        }
        JSONArray array = result.getData().optJSONArray("resmsg");
        // A missing array leaves both lists empty, and an empty adapter is still set.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject kj = array.optJSONObject(i);
            // optString gives an empty string for a missing key, so an entry without a name shows
            // as a blank row but still returns its id.
            ids.add(kj.optString("id"));
            names.add(kj.optString("name"));
        }
        // The adapter shows names directly, so row positions line up with indexes in ids.
        kjListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
