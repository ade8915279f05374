/*
 * Shows a checkable list of users fetched from the server and returns the ticked ones to the
 * caller. Names already chosen arrive as the comma-separated "rev" extra and are pre-ticked by
 * exact username match. Each user is a string map whose "flag" entry, "true" or "false", is its
 * check state. receivers holds every row, selectedList holds the ticked map objects, and
 * selectedCount is kept in step with them. Confirming puts selectedList under "selected" and
 * finishes with RESULT_OK.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.RoundImageView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des:工作日志选择接收人
 */

public class SelectReceiverActivity extends SuperActivity {
    @BindView(R.id.receiverListView)
    ListView receiverListView;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * Every row in server order; the adapter is given this same list, so flag changes here show on
     * rebind.
     */
    private List<Map<String, String>> receivers;
    private Intent resultIntent;
    /**
     * Holds the same map instances as receivers, not copies.
     */
    private List<Map<String, String>> selectedList;
    /**
     * Set from selectedList.size() while loading, then moved by one per click.
     */
    private int selectedCount;
    /**
     * A comma-separated name list; it stays null when no intent or extra is given.
     */
    private String receivedNames;

    @OnClick({R.id.rightBtn})
    void selectOk() {
        // At least one receiver is required; otherwise a toast asks the user to choose one.
        if (selectedCount > 0) {
            Bundle bundle = new Bundle();
            // The list is an ArrayList of HashMaps, both of which are Serializable, so the cast
            // holds for the bundle.
            bundle.putSerializable("selected", (Serializable) selectedList);
            resultIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            finish();
        } else {
            showToast("请选择接收人");
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectrevicer);
        ButterKnife.bind(this);
        //设置页面标题
        titleTv.setText("接收人");
        rightBtn.setText("确定");
        // These are created before loading starts because handleResponse adds into them.
        resultIntent = new Intent();
        selectedList = new ArrayList<>();
        receivers = new ArrayList<>();
        // 获取传入的数据
        Intent intent = getIntent();
        if (intent != null) {
            receivedNames = intent.getStringExtra("rev");
        }

        //加载接收人信息
        loadReceivers();
        //接收人条目选中状态
        receiverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                // Only the clicked row's icon is changed here; the map's flag is updated too, so
                // getView redraws the same state when the row is recycled.
                ImageView isCheck = (ImageView) view.findViewById(R.id.item_choose_receiver_iv_isCheck);
                // Every map has a flag of "true" or "false", set in handleResponse.
                String flag = receivers.get(position).get("flag");
                if (flag.equals("false")) {
                    //未选中
                    receivers.get(position).put("flag", "true");
                    isCheck.setImageResource(R.mipmap.worklog_selected_icon_340);
                    // The count rises by one unless it already exceeds the list size, in which
                    // case it is reset to the size.
                    if (selectedCount > receivers.size()) {
                        selectedCount = receivers.size();
                    } else {
                        selectedCount += 1;
                    }
                    onSelectionChanged();
                    selectedList.add(receivers.get(position));
                } else if (flag.equals("true")) {
                    //已选中
                    receivers.get(position).put("flag", "false");
                    isCheck.setImageResource(R.mipmap.worklog_unselect_icon_340);
                    // The count drops by one but never goes below zero.
                    if (selectedCount <= 0) {
                        selectedCount = 0;
                    } else {
                        selectedCount -= 1;
                    }
                    onSelectionChanged();
                    // HashMap.remove matches by equal entries, so it removes the first map with
                    // the same contents as this row.
                    selectedList.remove(receivers.get(position));
                }
                // Reports the click to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void loadReceivers() {
        // Only onSuccess is overridden, so request failures get the base handler's default
        // behaviour.
        HttpManager.getInstance().post(this,"http://server.example/app/usersvlt!doAction.action", buildParams(), new JsonResponseHandler(this) {
            @Override
            public void onSuccess( int statusCode, Header[] headers, byte[] responseBytes ) {
                super.onSuccess(statusCode, headers, responseBytes);
                // Parsing uses the activity's own parseResult rather than ResponseParser.
                ApiResult result = SelectReceiverActivity.this.parseResult(responseBytes);
                handleResponse(result);
            }
        });
    }

    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // Sends the corp id, cname and operate 501, then adds the common corp params.
        params.put("cid", PrefsUtil.getCorp());
        params.put("cname", PrefsUtil.getCname());
        params.put("operate", "501");
        return RequestParamsBuilder.withCorpParams(params);
    }

    /**
     * 处理请求数据
     *
     * @param result
     */
    private void handleResponse( ApiResult result ) {
        // On a non-success code, only the message is shown; no adapter is set, so the list stays
        // empty.
        if (result.getCode().equals(ResultCode2.CODE_NONE)) {
            try {
                // getJSONArray throws when resmsg is missing, so the catch leaves the list without
                // an adapter.
                JSONArray resmsg = result.getData().getJSONArray("resmsg");
                for (int i = 0; i < resmsg.length(); i++) {
                    JSONObject jo = resmsg.getJSONObject(i);
                    Map<String, String> re = new HashMap<>();
                    re.put("photopath", jo.optString("photopath"));
                    re.put("account_id", jo.optString("account_id"));
                    re.put("userid", jo.optString("userid"));
                    re.put("username", jo.optString("username"));
                    re.put("tel", jo.optString("tel"));
                    // Pre-ticks a user when receivedNames lists that exact username; for example,
                    // "Li, Wang" ticks "Wang" but not "Wan".
                    if (!TextUtils.isEmpty(receivedNames)) {
                        if (containsName(receivedNames, jo.optString("username"))) {
                            re.put("flag", "true");
                            selectedList.add(re);
                            // The count follows the list, so it equals the number of pre-ticked
                            // users.
                            selectedCount = selectedList.size();
                        } else {
                            re.put("flag", "false");
                        }
                    } else {
                        re.put("flag", "false");
                    }
                    receivers.add(re);
                }
                if (selectedCount > 0) {
                    onSelectionChanged();
                }
                // The adapter is set only after every row is added.
                showAdapter();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 填充接收人列表
     */
    private void showAdapter() {
        // A new adapter is made for each load, over the shared receivers list.
        ReceiverAdapter adapter = new ReceiverAdapter(receivers);
        receiverListView.setAdapter(adapter);
    }

    /**
     * 接收人头像 姓名
     */
    public class ReceiverAdapter extends BaseAdapter {

        private List<Map<String, String>> items;

        public ReceiverAdapter( List<Map<String, String>> items ) {
            this.items = items;

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem( int i ) {
            // Clicks read receivers by position directly, so this adapter's getItem and getItemId
            // are not relied on.
            return null;
        }

        @Override
        public long getItemId( int i ) {
            return 0;
        }

        @Override
        public View getView( int i, View convertView, ViewGroup viewGroup ) {
            ReceiverViewHolder holder;
            if (convertView == null) {
                holder = new ReceiverViewHolder();
                convertView = ResourceUtil.inflate(R.layout.item_choose_receiver);
                holder.nameTv = (TextView) convertView.findViewById(R.id.item_choose_receiver_tv_name);
                holder.avatarIv = (RoundImageView) convertView.findViewById(R.id.userheadPic);
                holder.checkIv = (ImageView) convertView.findViewById(R.id.item_choose_receiver_iv_isCheck);
                holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.choose_receiver);
                convertView.setTag(holder);
            } else {
                holder = (ReceiverViewHolder) convertView.getTag();
            }
            // Since flag is always "true" or "false", exactly one icon branch runs, which clears
            // stale state on recycled rows; the avatar URL is IMAGE_DOWNLOAD_URL plus photopath,
            // with user_icon shown if loading fails.
            final Map<String, String> date = items.get(i);
            // 设置姓名
            holder.nameTv.setText(date.get("username"));
            //设置选中状态
            if (date.get("flag").equals("true")) {
                holder.checkIv.setImageResource(R.mipmap.worklog_selected_icon_340);
            }
            if (date.get("flag").equals("false")) {
                holder.checkIv.setImageResource(R.mipmap.worklog_unselect_icon_340);
            }
            //设置头像
            Picasso.with(SelectReceiverActivity.this).load(AppConstants.IMAGE_DOWNLOAD_URL + date.get("photopath"))
                    .error(R.mipmap.user_icon).into(holder.avatarIv);

            return convertView;
        }

        class ReceiverViewHolder {
            TextView nameTv;
            RoundImageView avatarIv;
            ImageView checkIv;
            LinearLayout rowLayout;
        }
    }

    private void onSelectionChanged() {

    }

    /**
     * Splits on commas and compares each trimmed, non-empty entry exactly; for example, "A,,B "
     * with "B" gives true. originStr must be non-null, which the caller ensures by checking
     * isEmpty first.
     */
    private boolean containsName( String originStr, String name ) {
        for (String item : originStr.split(",")) {
            String trimmed = item.trim();
            if (!TextUtils.isEmpty(trimmed) && trimmed.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 统计接收人总数
     *
     * @param originStr 接收人姓名
     * @return 接收人数量
     */
    private int countNames( String originStr ) {
        int count = 0;
        // Blank entries are skipped, so "A, ,B" counts as 2.
        String[] arrays = originStr.split(",");
        for (int i = 0; i < arrays.length; i++) {
            if (!TextUtils.isEmpty(arrays[i].trim())) {
                count++;
            }
        }
        return count;
    }
}
