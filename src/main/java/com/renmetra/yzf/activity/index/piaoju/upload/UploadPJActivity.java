/*
 * Lists the entries waiting for upload and sends them all in one request. Entries come back from
 * EditPJNewActivity through onActivityResult, which either replaces the edited position or appends
 * a new entry, then redraws the list. Tapping the start title checks the network and the
 * Wi-Fi-only preference. startUpload then copies each entry into paramsList and hands the image
 * paths to ZipUtils along with the handler. When the handler's message arrives, it turns
 * paramsList into JSON arrays and posts the request, while the progress dialog opened by
 * startUpload is updated and closed through the public methods at the end.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.a.WaitListAdapter;
import com.renmetra.yzf.activity.index.piaoju.upload.b.UploadPjRequest;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.UploadDao;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ZipUtils;
import com.renmetra.yzf.util.dialog.UploadConfirmDialog;
import com.renmetra.yzf.util.dialog.UploadProgressDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class UploadPJActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Both ways of opening the edit page use this code, so onActivityResult handles new and edited
     * entries together and tells them apart by EXTRA_POSITION.
     */
    private static final int REQUEST_CODE_EDIT = 100;
    private ImageButton uploadFilesBtn;
    private LinearLayout noDataLayout;
    private ListView listView;
    /**
     * Null until the first result arrives from the edit page; refreshList treats null, not an
     * empty list, as the no-data case.
     */
    private ArrayList<UploadDao> uploadDaos;
    private WaitListAdapter adapter;
    private LinearLayout dataLayout;
    private TextView titleView;
    /**
     * Read once in initAdapter, defaulting to true, so a change to the preference takes effect
     * only when this activity is created again.
     */
    private boolean wifiOnly;
    /**
     * Rebuilt by each startUpload with one map per entry in list order, and read by
     * buildUploadParams when the handler fires.
     */
    private ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();
    private UploadProgressDialog loadingDialog;
    /**
     * These five fields are filled by buildUploadParams just before the request is built. Each
     * holds a JSON array text in which index i belongs to entry i.
     */
    private String dateJson;
    private String remarkJson;
    private String moneyJson;
    private String summaryJson;
    private String payModeJson;

    @BindView(R.id.titleTextStart)
    TextView tvAllStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtil.setStatusBarColor(this, R.color.status_black_);
        setContentView(R.layout.activity_upload_pj);
        // Must run before bindListeners, which uses tvAllStart. That field and titleView from
        // bindViews come from the same titleTextStart id, so both point at one view.
        ButterKnife.bind(this);
        bindViews();
        bindListeners();
        //初始化列表
        initAdapter();
    }

    private void initAdapter() {
        // uploadDaos is still null here, so the adapter starts with no data until refreshList
        // passes it a list.
        adapter = new WaitListAdapter(this, uploadDaos);
        listView.setAdapter(adapter);
        wifiOnly = PrefsUtil.getDzfPrefs().getBoolean("isOnlyWifi", true);
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // A list emptied by clearList still counts as data here; clearList calls showEmptyView
        // itself.
        if (uploadDaos != null) {
            showDataView();
            adapter.setDataList(uploadDaos);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyView();
        }
    }

    /**
     * 显示无数据时的页面
     */
    public void showEmptyView() {
        noDataLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        uploadFilesBtn.setImageResource(R.drawable.uploading_files_btn_selector);
    }

    /**
     * 显示有数据时的页面
     */
    public void showDataView() {
        noDataLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        uploadFilesBtn.setImageResource(R.mipmap.upload_add_files);
    }

    /**
     * 绑定view
     */
    private void bindViews() {
        uploadFilesBtn = (ImageButton) findViewById(R.id.upload_files_btn);
        noDataLayout = (LinearLayout) findViewById(R.id.upload_pj_no_data);
        listView = (ListView) findViewById(R.id.lv_upload_pj_data);
        dataLayout = (LinearLayout) findViewById(R.id.ll_upload_pj_data);
        titleView = (TextView) findViewById(R.id.titleTextStart);
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        uploadFilesBtn.setOnClickListener(this);
        tvAllStart.setOnClickListener(this);
    }

    /**
     * 标题返回点击事件
     */
    @Override
    public void back(View v) {
        exitOrConfirm();
    }

    @Override
    public void onBackPressed() {
        exitOrConfirm();
    }

    private void exitOrConfirm() {
        // Asks for confirmation only while the adapter still holds entries; confirming the dialog
        // finishes the activity.
        if (adapter.getCount() > 0) {
            //弹出提示框
            showExitDialog();
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        new UploadConfirmDialog(this, "是否退出上传？")
                .show().setConfirmListener(this::finish);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_files_btn:
                openNewPage();
                break;
            case R.id.titleTextStart:
                // This branch returns early without a network, so it tracks the click itself
                // before leaving.
                if (!ResourceUtil.isNetworkAvailable(this)) {
                    Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Only the combination of no Wi-Fi and the Wi-Fi-only setting asks first;
                // confirming then runs the same startUpload.
                if (!ResourceUtil.isWifiConnected(this) && wifiOnly) {//非wifi下&&仅限wifi
                    confirmWifiUpload();
                } else {//wifi下或未限制仅wifi
                    startUpload();
                }
                break;
        }
        // Every other path ends here, so each click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 非wifi情况下上传提示
     */
    private void confirmWifiUpload() {
        new UploadConfirmDialog(
                UploadPJActivity.this
                , "您已开启仅WI-FI上传票据功能，是否确定继续使用流量上传？")
                .show().setConfirmListener(this::startUpload);
    }

    /**
     * 上传列表中的全部票据
     */
    private void startUpload() {
        //显示加载框
        showLoading();
        //清空参数
        paramsList.clear();
        // Filled in the same order as paramsList; each entry's getUrls value goes into both.
        ArrayList<String> uriList = new ArrayList<>();
        //遍历列表，get图片url集合，压缩图片，上传图片，上传参数
        for (int i = 0; i < uploadDaos.size(); i++) {
            HashMap<String, String> params = new HashMap<>();
            UploadDao data = uploadDaos.get(i);
            String url = data.getUrls();
            String payMode = data.getPayMode();
            String money = data.getMoney();
            String simmary = data.getSummary();
            params.put("urls", url);
            //支付方式
            params.put("paymethod", payMode);
            //金额
            params.put("money", money);
            //摘要
            params.put("zy", simmary);
            //备注
            params.put("bz", data.getReMark());
            //日期
            params.put("date", data.getTime());
            // One map per entry, under the keys that buildUploadParams reads back.
            paramsList.add(params);
            //图片路径集合
            uriList.add(url);
        }
        // Hands the paths and this activity's handler to ZipUtils and returns at once. The request
        // is sent later, only when the handler receives a message whose what is 112.
        ZipUtils.zipImagesToHandler(uriList, 800, 480, handler, 0);
    }

    /**
     * 请求参数
     */
    private void buildUploadParams() {
        // Each array gets one element per paramsList entry in the same order. For example, two
        // entries with summaries a and b make summaryJson ["a","b"], and the other four arrays
        // line up index by index. A failure is only printed, and the fields keep their values from
        // the previous call.
        try {
            JSONArray summaryArray = new JSONArray();
            JSONArray moneyArray = new JSONArray();
            JSONArray payModeArray = new JSONArray();
            JSONArray dateArray = new JSONArray();
            JSONArray remarkArray = new JSONArray();
            for (int i = 0; i < paramsList.size(); i++) {
                String summary = paramsList.get(i).get("zy");
                String money = paramsList.get(i).get("money");
                String payMode = paramsList.get(i).get("paymethod");
                summaryArray.put(summary);
                moneyArray.put(money);
                payModeArray.put(payMode);
                dateArray.put(paramsList.get(i).get("date"));
                remarkArray.put(paramsList.get(i).get("bz"));
            }
            summaryJson = summaryArray.toString();
            moneyJson = moneyArray.toString();
            payModeJson = payModeArray.toString();
            dateJson = dateArray.toString();
            remarkJson = remarkArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除列表
     */
    public void clearList() {
        // Empties the list in place, then switches to the empty view without calling
        // notifyDataSetChanged.
        uploadDaos.clear();
        showEmptyView();
    }

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper;
     * messages with any other what are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 112) {
                // msg.obj is cast to String and passed as urls. buildUploadParams must run first
                // so the five JSON fields reflect the current paramsList.
                String urls = (String) msg.obj;
                //构建请求参数
                buildUploadParams();
                //请求网络
                HttpManager.getInstance().repost(
                        UploadPJActivity.this
                        , new UploadPjRequest(
                                UploadPJActivity.this
                                , urls
                                , summaryJson
                                , moneyJson
                                , remarkJson
                                , dateJson
                                , payModeJson
                        )
                );
            }
        }
    };

    /**
     * 修改已存在的tag
     */
    public void editExistingDao(UploadDao dao, int position) {
        // Sends the entry, its list position and page state 2; onActivityResult replaces the item
        // at whatever EXTRA_POSITION comes back.
        Intent intent = new Intent(this, EditPJNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_UPLOAD_DAO", dao);
        intent.putExtras(bundle);
        intent.putExtra("EXTRA_POSITION", position);
        intent.putExtra("extra_edit_page_state", 2);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * 直接打开编辑页
     */
    public void openNewPage() {
        // Uses page state 1 and sets no EXTRA_POSITION; the empty bundle adds no extras.
        Intent intent = new Intent(this, EditPJNewActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("extra_edit_page_state", 1);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * 跳转页面返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without returned data there is no entry to read, so nothing changes even on RESULT_OK.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            // The first result creates the list, and the adapter receives it through refreshList.
            if (uploadDaos == null) {
                uploadDaos = new ArrayList<>();
            }
            UploadDao dao = (UploadDao) data.getSerializableExtra("EXTRA_UPLOAD_DAO");
            int position = data.getIntExtra("EXTRA_POSITION", -1);
            // -1 is the default when EXTRA_POSITION is absent and marks a new entry. Any other
            // value must be a valid index, since set throws otherwise.
            if (position != -1) {
                //修改了dao
                uploadDaos.set(position, dao);
                refreshList();
            } else {
                //新加了一项
                uploadDaos.add(dao);
                refreshList();
                // Passes size, one past the last index, to scroll toward the end where the new
                // entry was added.
                listView.setSelection(uploadDaos.size());
            }
        }
    }

    private void showLoading() {
        // Each call makes a new dialog and drops the reference to any earlier one.
        loadingDialog = new UploadProgressDialog(this);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * This method and showToast do nothing once hideLoading has cleared the dialog.
     */
    public void showToastRes(int resId) {
        if (loadingDialog != null) {
            loadingDialog.setProgress(resId);
        }
    }

    public void showToast(String text) {
        if (loadingDialog != null) {
            loadingDialog.setReadyText(text);
        }
    }
}
