/*
 * Lists data items and lets the user act on the ones they choose. loadData posts operate "0",
 * fills allData from the reply's resmsg array and shows it through DataReverseAdapter. Ticking a
 * row in state 3 adds its DataDao to selectedData, which the adapter and the click handlers share.
 * The offline button passes the selection to OffLineReverseActivity, and the face button posts
 * operate "4" with the joined ids and opens a QR screen with the returned qrid. State-1 rows post
 * operate "1" to confirm. A successful confirm, an EventBus Integer 2000 or a retry reloads the
 * list, which always clears the selection first.
 */
package com.renmetra.yzf.activity.index.reverse_data;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.yzf.activity.index.reverse_data.multiadd.DataAddNewActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.FaceReverseQRCodeActivity;
import com.renmetra.yzf.activity.index.reverse_data.rev.OffLineReverseActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.dao.DataDao;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.AnalyticsUtil;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资料回传
 */
public class DataReverseMainActivity extends AbsBaseActivity implements View.OnClickListener {
    /**
     * The view fields are package-private because ActivityUnbinder, in this package, assigns them
     * directly; they hold views only between binding and unbind.
     */
    @BindView(R.id.rightImageBtn)
    ImageView rightImageBtn;
    @BindView(R.id.dataReverseListView)
    ListView dataReverseListView;
    @BindView(R.id.offlineReverseBtn)
    TextView offlineReverseBtn;
    @BindView(R.id.faceReverseBtn)
    TextView faceReverseBtn;
    @BindView(R.id.centerImageBtn)
    ImageView centerImageBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.lin_state)
    LinearLayout linState;
    /**
     * Null until a load returns at least one item; each such load replaces it with a new adapter.
     */
    private DataReverseAdapter adapter;
    /**
     * Shared by reference with the adapter, so clearing it in loadData also empties the shown list
     * once the adapter is notified.
     */
    private List<DataDao> allData = new ArrayList<>();
    /**
     * Items ticked in state-3 rows; List.contains and remove compare entries with DataDao's
     * equals.
     */
    private List<DataDao> selectedData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_reverse_list;
    }

    @Override
    public View getContentView() {
        return linState;
    }


    @Override
    public void initView() {
        titleTv.setText(R.string.data_reverse_str);

        // Registered here and unregistered in onDestroy; onEvent receives posts only in between.
        EventBusHelper.register(this);
        rightImageBtn.setImageResource(R.drawable.index_scan_black);
        rightImageBtn.setOnClickListener(this);
        centerImageBtn.setImageResource(R.drawable.add_data_icon);
        centerImageBtn.setOnClickListener(this);
        offlineReverseBtn.setOnClickListener(this);
        faceReverseBtn.setOnClickListener(this);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        // Both lists are emptied before each request, so a reload always drops the selection and
        // the old rows.
        selectedData.clear();
        allData.clear();
        if (adapter != null) {
            // The adapter still points at allData, so this shows the cleared list while the
            // request runs.
            adapter.notifyDataSetChanged();
        }
        HttpManager.getInstance().post(this, "https://appapi.example" + ApiUrls.BUSI_ACTION, buildListParams(), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                handleListResponse(ResponseParser.parseDataResult(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, java.lang.Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // Any failure, offline or not, ends on the empty view here.
                showEmptyView();
            }
        });
    }

    @Override
    public void retryLoad() {
        hideLoading();
        loadData();
    }

    private RequestParams buildListParams() {
        RequestParams params = new RequestParams();
        // operate "0" fetches the list; submit uses "4" and confirm uses "1" on the same endpoint.
        params.put("operate", "0");
        return RequestParamsBuilder.withCorpParams(params);
    }

    /**
     * Fills allData from a parsed reply and picks the view: the error view and a toast on a
     * non-success code, the empty view when there are no items, and otherwise the list.
     */
    public void handleListResponse(ApiResult result) {
        try {
            if (result.getCode().equals(ResultCode2.CODE_SUCCESS)) {
                // A missing resmsg array makes array.length() throw; the catch below only logs it,
                // so no view method is called.
                JSONArray array = result.getData().optJSONArray("resmsg");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    String string = "" + object;
                    DataDao dataDao = JsonUtil.fromJson(string, DataDao.class);
                    // Appends to allData, which loadData emptied, so the list holds just this
                    // reply's items.
                    allData.add(dataDao);
                }
            } else {
                // allData is empty after loadData, so on a non-success code this returns before
                // the check below, keeping the error view shown.
                showErrorView();
                showToast(result.getMsg());
                return;
            }
            if (allData.size() == 0) {
                showEmptyView();
            } else {
                hideLoading();
                // The adapter wraps allData itself rather than a copy.
                adapter = new DataReverseAdapter(allData);
                dataReverseListView.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImageBtn:
                // The scanner opens only after the camera permission is granted; a denial only
                // shows a toast.
                PermissionDialogHelper.requestPermissions(this, 15, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // v is captured from onClick, so the scanner starts from the clicked
                        // view's context once permission arrives.
                        ScanActivity.Companion.start(v.getContext(), ScanActivity.Companion.getDefaultMode());
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        ToastUtil2.showAppToast(R.string.no_camera_read_write_permission_str);
                    }
                }, ResourceUtil.getString(R.string.you_need_open_camera_str), "android.permission.CAMERA");
                break;
            case R.id.centerImageBtn:
                openActivity(DataAddNewActivity.class);
                break;
            case R.id.offlineReverseBtn:
                // With nothing ticked, a toast is shown and the method returns early, so the click
                // is tracked here because the call at the end is skipped.
                if (selectedData.size() == 0) {
                    showToast(R.string.please_select_reverse_data_str);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                AnalyticsUtil.onEvent("zljj_zj_click_");
                OffLineReverseActivity.start(v.getContext(), selectedData);
                break;
            case R.id.faceReverseBtn:
                if (selectedData.size() == 0) {
                    showToast(R.string.please_select_reverse_data_str);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                AnalyticsUtil.onEvent("zljj_dmj_click_");
                submitReverse(selectedData);
                break;
        }
        // Reached by every path except the two early returns above, each of which tracks the click
        // itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the ids of all selected items in one request; a success reply opens the QR screen.
     */
    private void submitReverse(List<DataDao> selectedData) {
        HttpManager.getInstance().post(this, "https://appapi.example" + ApiUrls.BUSI_ACTION, buildSubmitParams(selectedData), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                handleSubmitResponse(ResponseParser.parseDataResult(responseBody));
            }
        });
    }

    private RequestParams buildSubmitParams(List<DataDao> selectedData) {
        RequestParams params = new RequestParams();
        params.put("operate", "4");
        String pid = joinDataIds(selectedData);
        params.put("fileids", pid);
        return RequestParamsBuilder.withCorpParams(params);
    }

    private String joinDataIds(List<DataDao> selectedData) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedData.size(); i++) {
            // Every id gets a trailing comma, the last one too: ids a and b give "a,b,". The click
            // handlers never call this with an empty selection.
            buffer.append(selectedData.get(i).getPk_bid() + ",");
        }
        return buffer.toString();
    }

    private void handleSubmitResponse(ApiResult result) {
        try {
            if (result.getCode().equals(ResultCode2.CODE_SUCCESS)) {

                JSONObject data = result.getData();
                // optString yields an empty string rather than throwing when qrid is absent, and
                // the QR screen is opened with it either way.
                String qrid = data.optString("qrid");
                FaceReverseQRCodeActivity.start(this, qrid);
            } else {
                showToast(result.getMsg());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Confirms a single row by its pk_bid, apart from the selection; only a success reply reloads
     * the list.
     */
    private void confirmReceive(final String pk_bid) {
        HttpManager.getInstance().post(this, "https://appapi.example" + ApiUrls.BUSI_ACTION, buildConfirmParams(pk_bid), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                handleConfirmResponse(ResponseParser.parseDataResult(responseBody));
            }
        });
    }

    private void handleConfirmResponse(ApiResult result) {
        try {
            if (result.getCode().equals(ResultCode2.CODE_SUCCESS)) {
                // The reload redraws the confirmed row from fresh data and clears the selection
                // along with it.
                loadData();
            } else {
                showToast(result.getMsg());
            }
        } catch (Exception e) {

        }
    }

    private RequestParams buildConfirmParams(String pk_bid) {
        RequestParams params = new RequestParams();
        params.put("operate", "1");
        params.put("id", pk_bid);
        return RequestParamsBuilder.withCorpParams(params);
    }

    private void showRevokeDialog() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.uploadfile_exitshow, null);
        Button exit, cancle;
        TextView content;
        outerView.setBackgroundResource(R.drawable.rounded_delete);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(outerView);
        dialog.setCancelable(true);
        dialog.show();

        exit = (Button) outerView.findViewById(R.id.uploadfile_confirm);
        content = (TextView) outerView.findViewById(R.id.uploadfile_content);
        cancle = (Button) outerView.findViewById(R.id.uploadfile_cancel);
        content.setText(R.string.revoke_lend_data_str_);
        cancle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onEvent(Integer event) {
        Logger.e(event);
        // Only the value 2000 reloads; any other Integer is just logged.
        if (2000 == event.intValue()) {
            loadData();
        }
    }

    /**
     * Binds each DataDao to a row; the row's vbsta decides whether it shows a confirm button, a
     * memo or a checkbox.
     */
    class DataReverseAdapter extends BaseAdapter {

        private List<DataDao> data;
        private LayoutInflater inflater;

        public DataReverseAdapter(List<DataDao> data) {
            this.data = data;
            inflater = LayoutInflater.from(DataReverseMainActivity.this);
        }

        @Override
        public int getCount() {
            // getCount reads the live allData list, so notifyDataSetChanged after clearing it
            // shows zero rows.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are found once per inflated row and kept in a ViewHolder tag. A recycled row
            // keeps whatever the previous item set, so each branch below resets the settings it
            // depends on.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_data_rev_list, null);
                holder = new ViewHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.DataCheckBox);
                holder.nameTv = (TextView) convertView.findViewById(R.id.dataNameTv);
                holder.dateTv = (TextView) convertView.findViewById(R.id.dataRevDateTv);
                holder.countTv = (TextView) convertView.findViewById(R.id.DataCountsTv);
                holder.statusTv = (TextView) convertView.findViewById(R.id.DataStatusTv);
                holder.periodTv = (TextView) convertView.findViewById(R.id.dataQjTv);
                holder.remarkTv = (TextView) convertView.findViewById(R.id.itemDataRemarkTv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DataDao dao = data.get(position);
            // For a vfname of "A" and an ftypenm of "B" the name reads "A(B)"; an empty ftypenm
            // leaves just "A".
            String type = TextUtils.isEmpty(dao.getFtypenm()) ? "" : "(" + dao.getFtypenm() + ")";
            holder.nameTv.setText(dao.getVfname() + type);

            holder.dateTv.setText(dao.getSdate());
            // A nums of 3 is shown as "x3".
            holder.countTv.setText("x" + dao.getNums());
            // State 1: the status text becomes a button that calls confirmReceive with this row's
            // pk_bid, and the checkbox is hidden so the row cannot be selected.
            if (dao.getVbsta() == 1) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText(R.string.shoudao_str);
                holder.statusTv.setBackgroundResource(R.drawable.button_financial_blue_bg);
                holder.statusTv.setTextColor(getResources().getColor(R.color.white));
                holder.statusTv.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        confirmReceive(dao.getPk_bid());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
                holder.checkBox.setVisibility(View.GONE);

            } else if (dao.getVbsta() == 2) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText(dao.getMemo());
                holder.statusTv.setBackgroundColor(getResources().getColor(R.color.white));
                holder.statusTv.setTextColor(getResources().getColor(R.color.blue_color));
                holder.checkBox.setVisibility(View.GONE);

            } else if (dao.getVbsta() == 3) {
                holder.statusTv.setText("");
                holder.statusTv.setVisibility(View.GONE);
                holder.statusTv.setBackgroundColor(getResources().getColor(R.color.white));
                // A recycled row of another state had its box hidden.
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setEnabled(true);
            }
            if (dao.getVbsta() != 1) {
                // Only a row to be received confirms; a recycled one must not confirm its old dao.
                holder.statusTv.setOnClickListener(null);
                holder.statusTv.setClickable(false);
            }

            // The remark line is shown only when showmemo has text.
            if (TextUtils.isEmpty(dao.getShowmemo())) {
                holder.remarkTv.setVisibility(View.GONE);
            } else {
                holder.remarkTv.setVisibility(View.VISIBLE);
                holder.remarkTv.setText(dao.getShowmemo());
            }

            // The period line needs both ends: a begin of A and an end of B read "A至B"; if either
            // one is empty, the line is hidden.
            if (TextUtils.isEmpty(dao.getVbperiod()) || TextUtils.isEmpty(dao.getVeperiod())) {
                holder.periodTv.setVisibility(View.GONE);
            } else {
                holder.periodTv.setVisibility(View.VISIBLE);
                holder.periodTv.setText(dao.getVbperiod() + "至" + dao.getVeperiod());
            }

            // The listener is replaced before setChecked below, so that call fires this row's
            // listener with this dao. Setting the check first would run the previous item's
            // listener on a recycled row and change that item's selection.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains checks keep duplicates out and make the setChecked call
                        // below leave the selection as it is.
                        if (!selectedData.contains(dao)) {
                            selectedData.add(dao);
                        }
                    } else {
                        if (selectedData.contains(dao)) {
                            selectedData.remove(dao);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

                }
            });
            // The box shows whether this dao is selected, which keeps ticks right when rows are
            // recycled.
            holder.checkBox.setChecked(selectedData.contains(dao));
            return convertView;
        }

        /**
         * Caches the row's views so getView does not look them up again on reuse.
         */
        class ViewHolder {
            CheckBox checkBox;
            TextView nameTv;
            TextView dateTv;
            TextView countTv;
            TextView statusTv;
            TextView remarkTv;
            TextView periodTv;
        }
    }
}
