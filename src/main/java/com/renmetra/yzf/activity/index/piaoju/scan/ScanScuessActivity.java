/*
 * Lets the user confirm a scanned invoice before uploading it. onCreate fills the screen from the
 * bill in the "dzfpdao" intent extra, builds a name column and a matching amount column for the
 * line items, and preselects a booking-method radio button. onClick routes taps to the detail
 * screen, a date dialog, a category wheel popup whose result reaches memoTv through
 * messageHandler, or checkAndUpload. checkAndUpload checks a stored "isdemo" preference, any
 * existing pzmsg and network access before submitUpload posts the form built by buildUploadParams.
 * handleUploadResult then either returns to invoice scanning or reports the server message.
 */
package com.renmetra.yzf.activity.index.piaoju.scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.DzfPjModel;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.dialog.YearMonthDayDialog;
import com.renmetra.yzf.view.dialog.WheelSelectPopup;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

import org.apache.http.Header;

/**
 * 扫码成功，确认信息
 */

public class ScanScuessActivity extends SuperActivity implements View.OnClickListener {


    @BindView(R.id.kpdateTv)
    TextView kpdateTv;
    @BindView(R.id.fpdateTv)
    TextView fpdateTv;
    @BindView(R.id.buyerNameTv)
    TextView buyerNameTv;
    @BindView(R.id.kpByNameTv)
    TextView kpByNameTv;
    @BindView(R.id.fpnum_tv)
    TextView fpnumTv;

    @BindView(R.id.buyTypeLayout)
    LinearLayout buyTypeLayout;
    @BindView(R.id.buyMoneyLayout)
    LinearLayout buyMoneyLayout;
    @BindView(R.id.fpMoneyTv)
    TextView fpMoneyTv;
    @BindView(R.id.fpmoneyEdit)
    EditText fpmoneyEdit;
    @BindView(R.id.buyTypeNameTv)
    TextView buyTypeNameTv;
    @BindView(R.id.memoTv)
    TextView memoTv;
    @BindView(R.id.commitEdit)
    EditText commitEdit;
    @BindView(R.id.fplxImageView)
    ImageView fplxImageView;

    @BindView(R.id.uploadScanPjBtn)
    TextView uploadScanPjBtn;

    @BindView(R.id.fp_detailTv)
    TextView fpDetailTv;

    @BindView(R.id.radiobtn1)
    RadioButton radiobtn1;
    @BindView(R.id.radiobtn2)
    RadioButton radiobtn2;
    @BindView(R.id.radiobtn3)
    RadioButton radiobtn3;
    @BindView(R.id.endtypeRadioGroup)
    RadioGroup endtypeRadioGroup;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.tv_fpzl)
    TextView tvFpzl;

    /**
     * Holds the label text of the checked radio button, not its id or index; only the radio group
     * listener assigns it.
     */
    private String endType;//单据入账方式

    /**
     * Replaced in onCreate by the intent extra, so this default instance only matters before that
     * assignment.
     */
    private DzfPjModel bill = new DzfPjModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanscuess_upload);
        // The views must be bound before the listeners below are attached to them.
        ButterKnife.bind(this);
        bill = (DzfPjModel) getIntent().getSerializableExtra("dzfpdao");
        titleTv.setText("发票扫码");
        memoTv.setOnClickListener(this);
        fpDetailTv.setOnClickListener(this);
        uploadScanPjBtn.setOnClickListener(this);
        fpdateTv.setOnClickListener(this);
        // Registered before the preselecting setChecked call below, so that call already fires
        // this listener and fills endType; any other checked id leaves endType unchanged.
        endtypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobtn1) {
                    endType = radiobtn1.getText().toString();
                } else if (checkedId == R.id.radiobtn2) {
                    endType = radiobtn2.getText().toString();
                } else if (checkedId == R.id.radiobtn3) {
                    endType = radiobtn3.getText().toString();
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // getMethod is used as a child position in the group, so 0 selects the first child; it
        // must be within the group's child range and point at a RadioButton.
        RadioButton childAt = (RadioButton) endtypeRadioGroup.getChildAt(bill.getMethod());
        childAt.setChecked(true);
        memoTv.setText(bill.getMemo());

        if (bill != null) {
            // A non-empty pzmsg turns the upload button into a grey, disabled label showing that
            // message; checkAndUpload refuses to upload in the same case.
            if (!TextUtils.isEmpty(bill.getPzmsg())) {
                uploadScanPjBtn.setText(bill.getPzmsg());
                uploadScanPjBtn.setEnabled(false);
                uploadScanPjBtn.setBackgroundColor(getResources().getColor(R.color.text_color_gray_default));
            }
            kpdateTv.setText(bill.getKprq());
            // Both date views start from the issue date, but only fpdateTv can be changed, and its
            // text is uploaded as kpdate.
            fpdateTv.setText(bill.getKprq());
            buyerNameTv.setText(bill.getGfmc());
            kpByNameTv.setText(bill.getXfmc());
            fpnumTv.setText(bill.getFphm());

            // Each line item adds one row to buyTypeLayout for its name and one to buyMoneyLayout
            // for its amount, so the two columns line up row by row.
            if (bill.getChildren() != null && bill.getChildren().size() > 0) {
                for (DzfPjModel.ChildrenBean childrenBean : bill.getChildren()) {

                    View inflate = ResourceUtil.inflate(R.layout.fp_xm_items_);
                    final TextView fpXmNameTv = (TextView) inflate.findViewById(R.id.fpXmNameTv);
                    fpXmNameTv.setText("    " + childrenBean.getHwmc());
                    buyTypeLayout.addView(inflate);

                    View inflate_ = ResourceUtil.inflate(R.layout.fp_xm_items_);
                    final TextView fpXmNameTv_ = (TextView) inflate_.findViewById(R.id.fpXmNameTv);
                    fpXmNameTv_.setGravity(Gravity.RIGHT); //布局居右对齐
                    fpXmNameTv_.setText(childrenBean.getJshj());

                    // Names may wrap, so before each draw the amount row takes the name row's line
                    // count, which keeps the two columns level.
                    fpXmNameTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { //获取行数
                        @Override
                        public boolean onPreDraw() {
                            // Only a change is applied: setLines asks for a new layout and draw,
                            // which would otherwise run this again before every frame.
                            int lines = fpXmNameTv.getLineCount();
                            if (lines > 0 && fpXmNameTv_.getMaxLines() != lines) {
                                fpXmNameTv_.setLines(lines); //设置行数一致
                            }
                            // Returning true lets the pending draw proceed.
                            return true;
                        }
                    });
                    buyMoneyLayout.addView(inflate_);
                }
            }

            // The amount is editable, and its trimmed text is sent as mny, not the bill's original
            // jshj.
            fpmoneyEdit.setText(bill.getJshj());

            String fpzl = bill.getFpzl();
            if (!TextUtils.isEmpty(fpzl)) {
                // Codes other than 01, 04, 10 and 51 leave tvFpzl showing its layout text; 10 and
                // 51 share one label.
                switch (fpzl) {
                    case "01":
                        tvFpzl.setText("增值税专用发票");
                        break;
                    case "04":
                        tvFpzl.setText("增值税普通发票");
                        break;
                    case "10":
                    case "51":
                        tvFpzl.setText("增值税普通电子发票");
                        break;
                }
            }

        }
        // Only "0" and "1" get an icon; any other value, including null, clears the image with
        // resource id 0.
        String fplx = bill.getFplx();
        if ("0".equals(fplx)) {
            fplxImageView.setImageResource(R.mipmap.fplx_enter);
        } else if ("1".equals(fplx)) {
            fplxImageView.setImageResource(R.mipmap.fplx_out);
        } else {
            fplxImageView.setImageResource(0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        // Ids not listed here only reach the click tracking after the switch.
        switch (v.getId()) {
            case R.id.fp_detailTv:
                intent = new Intent(this, ScanInfoDetailActivity.class);
                bundle = new Bundle();
                // The bill goes to ScanInfoDetailActivity under the same "dzfpdao" key that screen
                // reads in its onCreate.
                bundle.putSerializable("dzfpdao", bill);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.uploadScanPjBtn:
                checkAndUpload();
                break;
            case R.id.fpdateTv:
                YearMonthDayDialog dialog = new YearMonthDayDialog(this);
                dialog.setCallback(new YearMonthDayDialog.DateListener() {
                    @Override
                    public void regestTime(String str) {
                        // The chosen date string replaces fpdateTv's text, which buildUploadParams
                        // later reads as kpdate.
                        fpdateTv.setText(str);
                    }
                });
                break;
            case R.id.memoTv:
                // messageHandler is handed to the popup; any message it receives writes msg.obj
                // into memoTv.
                WheelSelectPopup popup = new WheelSelectPopup(this, Arrays.asList(categoryNames), messageHandler);
                // scanScuessPanel is only the anchor view; Gravity.BOTTOM with zero offsets places
                // the popup at the bottom edge.
                popup.showAtLocation((View) findViewById(R.id.scanScuessPanel), Gravity.BOTTOM, 0, 0);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops. The "isdemo"
     * preference must equal "0" (a missing value reads as null and fails), pzmsg must be empty,
     * and a network must be available.
     */
    private void checkAndUpload() {
        if (!"0".equals(PrefsUtil.getDzfString("isdemo", null))) {
            showToast("当前公司尚未签约代账机构,无法上传票据");
            return;
        }
        if (!TextUtils.isEmpty(bill.getPzmsg())) {
            showToast(bill.getPzmsg());
            return;
        }

        if (!ResourceUtil.isNetworkAvailable(this)) {
            showToast("请检查网络");
            return;
        }
        submitUpload();
    }

    /**
     * These are the labels offered in the memo popup; the chosen label is sent as memo.
     */
    private String[] categoryNames = {"商品收入", "服务收入", "购买商品", "购买材料", "差旅费", "办公费", "招待费", "其他费用"};//会计科目 数据

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * handleMessage can update memoTv; a null msg.obj becomes the text "null".
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            memoTv.setText(msg.obj + "");
        }
    };

    private void submitUpload() {
        // memo1 is the trimmed free-text comment, and memo2 is the category label.
        String memo1 = commitEdit.getText().toString().trim();
        String memo2 = memoTv.getText().toString();
        // Only onSuccess is overridden here, so any other outcome is left to JsonResponseHandler's
        // own handling.
        HttpManager.getInstance().post(this, "https://api.example" + ApiUrls.BUSI_ACTION, buildUploadParams(memo1, memo2, endType), new JsonResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                ApiResult result = ResponseParser.parseDataResult(responseBody);
                handleUploadResult(result);
            }
        });
    }

    private void handleUploadResult(ApiResult result) {
        // Only CODE_NONE counts as success: the message is shown, invoice scanning is started
        // again, and this screen closes. Any other code only shows the message and keeps the form
        // open.
        if (ResultCode2.CODE_NONE.equals(result.getCode())) {
            showToast(result.getMsg());
            ScanActivity.Companion.start(this, ScanActivity.MODE_INVOICE);
            finish();
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 显示流量上传提示框
     */
    private void showWifiOnlyDialog() {
        AlertDialog dialog;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_exit = LayoutInflater.from(this).inflate(R.layout.uploadfile_exitshow, null,
                false);
        view_exit.setBackgroundResource(R.drawable.rounded_delete);
        dialog = builder.create();
        dialog.setView(view_exit);
        // The dialog is not cancelable, so back presses and outside taps do not close it; only the
        // two buttons below dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        // The buttons are looked up after show, and each one only dismisses the dialog and reports
        // the click.
        Button confirmBtn = (Button) view_exit.findViewById(R.id.uploadfile_confirm);
        Button cancelBtn = (Button) view_exit.findViewById(R.id.uploadfile_cancel);
        TextView textView = (TextView) view_exit.findViewById(R.id.uploadfile_content);
        textView.setText("您已开启仅WI-FI上传票据功能，是否确定继续使用流量上传？");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reads the edited amount, comment and date straight from the views, so it reflects what is on
     * screen at the time of upload.
     */
    private RequestParams buildUploadParams(String memo1, String memo2, String endType) {
        RequestParams params = new RequestParams();
        params.put("memo1", memo1);
        params.put("memo", memo2);
        params.put("method", endType);
        params.put("drcode", bill.getDrcode());
        params.put("mny", fpmoneyEdit.getText().toString().trim());
        params.put("account", PrefsUtil.getAccount());
        params.put("cname", PrefsUtil.getCname());
        params.put("operate", "93");
        params.put("memo1", commitEdit.getText().toString().trim());
        params.put("kpdate", fpdateTv.getText().toString());
        // RequestParamsBuilder adds the corp-level parameters to this set before it is returned.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

}
