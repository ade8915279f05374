/*
 * initViews reads the arguments, puts FinancialImagesFragment into the image container, sets the
 * widgets for the power, and requests the bill. The request's answer arrives in showDetail.
 * onClick sends either the audit request or upload. Every submit path shares pendingSubmits with
 * onSubmitSuccess, which finishes only when the count reaches zero. Wrong-picture marks come back
 * from PicturesActivity through onEvent and refresh the scan-fail banner.
 */
package com.renmetra.yzf.modelxwwy.financial.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.financial.model.FinancialDetailData;
import com.renmetra.yzf.financial.model.FinancialModelAdapter;
import com.renmetra.yzf.financial.model.ImageData;
import com.renmetra.yzf.modelxwwy.financial.event.FinancialErrorPicturesEvent;
import com.renmetra.yzf.modelxwwy.financial.request.FinancialDealDataRequest;
import com.renmetra.yzf.modelxwwy.financial.request.FinancialLibsRequest;
import com.renmetra.yzf.modelxwwy.financial.request.FinancialUpdateRequest;
import com.renmetra.yzf.modelxwwy.financial.request.InvoiceRecognitionRequest;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.dialog.YearMonthDayDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The form of one uploaded bill (operate 1203) with its pictures in FinancialImagesFragment. By
 * opePower: 0 shows it; 1 audits it: pass or return it with an explanation (1205), after marking
 * wrong pictures in PicturesActivity; 2 (a bill returned to its uploader) edits it and uploads it
 * again: with new or deleted pictures through the image recognition upload (1204, one request a
 * picture), otherwise as an update of the fields (1206). A finished submit reloads the list and
 * closes the screen.
 */
public class FinancialDetailFragment extends AbsBaseFragment {

    /**
     * These values match the opePower that FinancialDetailActivity.launch puts in the Intent.
     */
    public static final int POWER_READ = 0;
    public static final int POWER_AUDIT = 1;
    public static final int POWER_REUPLOAD = 2;

    /**
     * The "libs" values of the audit request.
     */
    public static final String LIBS_PASS = "Y";
    public static final String LIBS_RETURN = "N";

    /**
     * A bill with this imgState shows its approve message as the return reason.
     */
    private static final int STATE_RETURNED = 80;

    /**
     * ButterKnife fills these views in initViews, which is why they are package-visible and not
     * private.
     */
    TextView financialDetailReturnResonTv;
    LinearLayout financialDetailReturnResonLl;
    FrameLayout financialDetailIamges;
    TextView financialDetailCommanyTv;
    LinearLayout financialDetailCommanyLl;
    TextView financialDetailDateTv;
    LinearLayout financialDetailDateLl;
    TextView financialDetailEndtypeTv;
    RadioButton financialDetailEndtypeCashRb;
    RadioButton financialDetailEndtypeBankRb;
    RadioButton financialDetailEndtypeOtherRb;
    RadioGroup financialDetailEndtypeRg;
    EditText financialDetailMoneyEt;
    EditText financialDetailSummaryTv;
    LinearLayout financialDetailZyLl;
    EditText financialDetailRemarkEt;
    EditText financialDetailExplainEt;
    LinearLayout financialDetailExplainLl;
    Button financialDetailUploadBt;
    RelativeLayout financialDetailUploadRl;
    Button financialDetailReturnBt;
    Button financialDetailPassBt;
    LinearLayout financialDetailAuditingRl;
    FrameLayout financialDetailButtonsFl;
    LinearLayout llScanFail;

    private String groupId;
    private String corpId;
    private int power;
    private FinancialImagesFragment imagesFragment;
    /**
     * Requests of the current submit still waiting for their answer.
     */
    private int pendingSubmits;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financial_detail;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        ButterKnife.bind(this, view);
        // With no arguments, the ids read as null and power falls back to POWER_READ.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        groupId = args.getString(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_GROUP_ID);
        corpId = args.getString(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_CORP_ID);
        power = args.getInt(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_POWER, POWER_READ);

        // The images fragment is built from the activity's Intent, not from this fragment's
        // arguments.
        imagesFragment = FinancialImagesFragment.newInstance(getActivity().getIntent());
        getChildFragmentManager().beginTransaction().replace(R.id.financial_detail_iamges, imagesFragment).commit();
        // The widgets are set for the power before loading, so the form shows its final mode while
        // the request runs.
        applyPower();

        showPageState(STATE_LOADING);
        RequestManager.execute(new FinancialDealDataRequest(this, groupId, corpId));
    }

    /**
     * Only POWER_REUPLOAD enables the fields and swaps the pay-method text for the radio group.
     * Only POWER_AUDIT shows the explanation and the pass/return buttons. The return reason and
     * the scan-fail banner start hidden, and showDetail reveals them when the data calls for it.
     */
    private void applyPower() {
        boolean editable = power == POWER_REUPLOAD;
        financialDetailMoneyEt.setEnabled(editable);
        financialDetailSummaryTv.setEnabled(editable);
        financialDetailRemarkEt.setEnabled(editable);
        financialDetailDateTv.setEnabled(editable);
        financialDetailEndtypeRg.setVisibility(editable ? View.VISIBLE : View.GONE);
        financialDetailEndtypeTv.setVisibility(editable ? View.GONE : View.VISIBLE);
        financialDetailExplainLl.setVisibility(power == POWER_AUDIT ? View.VISIBLE : View.GONE);
        financialDetailAuditingRl.setVisibility(power == POWER_AUDIT ? View.VISIBLE : View.GONE);
        financialDetailUploadRl.setVisibility(editable ? View.VISIBLE : View.GONE);
        financialDetailButtonsFl.setVisibility(power == POWER_READ ? View.GONE : View.VISIBLE);
        financialDetailReturnResonLl.setVisibility(View.GONE);
        llScanFail.setVisibility(View.GONE);
    }

    public void showDetail(FinancialDetailData data) {
        // The page leaves the loading state even when data is null; the form then stays empty.
        showPageState(STATE_CONTENT);
        if (data == null) {
            return;
        }
        financialDetailCommanyTv.setText(data.getUpCname());
        financialDetailDateTv.setText(data.getLDate());
        financialDetailEndtypeTv.setText(data.getPayMethod());
        // A radio button is checked only if its label text equals the server's pay method. If none
        // matches, all stay unchecked, and checkedPayMethod falls back to the text view.
        for (RadioButton button : new RadioButton[]{financialDetailEndtypeCashRb, financialDetailEndtypeBankRb, financialDetailEndtypeOtherRb}) {
            button.setChecked(button.getText().toString().equals(data.getPayMethod()));
        }
        financialDetailMoneyEt.setText(data.getMoney());
        financialDetailSummaryTv.setText(data.getMemo());
        financialDetailRemarkEt.setText(data.getMemo1());
        if (data.getImgState() == STATE_RETURNED && !TextUtils.isEmpty(data.getApproveMsg())) {
            financialDetailReturnResonLl.setVisibility(View.VISIBLE);
            financialDetailReturnResonTv.setText(data.getApproveMsg());
        }
        if (data.getImages() != null) {
            // The images fragment gets its own copy of the list, so its later edits do not change
            // data.
            imagesFragment.showImages(new ArrayList<>(data.getImages()));
            showWrongPictures(data.getImages());
        }
    }

    /**
     * Shows the banner if at least one picture's image state is "Y". An empty list hides it.
     */
    private void showWrongPictures(List<ImageData> images) {
        boolean wrong = false;
        for (ImageData image : images) {
            wrong |= "Y".equals(image.getImageState());
        }
        llScanFail.setVisibility(wrong ? View.VISIBLE : View.GONE);
    }

    /**
     * The pictures of the bill, handed to PicturesActivity to mark the wrong ones.
     */
    public ArrayList<ImageData> getPicturesParam() {
        return new ArrayList<>(imagesFragment.getImages());
    }

    /**
     * The pictures as PicturesActivity left them, with their marks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinancialErrorPicturesEvent event) {
        // An event without images, or one arriving before the images fragment exists, is ignored.
        if (event.getImages() != null && imagesFragment != null) {
            imagesFragment.setAuditingImages(new ArrayList<>(event.getImages()));
            showWrongPictures(event.getImages());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.financial_detail_date_tv:
                pickDate();
                break;
            case R.id.financial_detail_summary_tv:
                financialDetailSummaryTv.requestFocus();
                break;
            case R.id.financial_detail_pass_bt:
                // Passing allows an empty explanation; returning requires one and stops with a
                // toast if it is missing.
                submit(new FinancialLibsRequest(this, groupId, corpId, LIBS_PASS, financialDetailExplainEt.getText().toString().trim()));
                break;
            case R.id.financial_detail_return_bt:
                String explain = financialDetailExplainEt.getText().toString().trim();
                if (TextUtils.isEmpty(explain)) {
                    ToastUtil2.showAppToast("请填写退回说明");
                    return;
                }
                submit(new FinancialLibsRequest(this, groupId, corpId, LIBS_RETURN, explain));
                break;
            case R.id.financial_detail_upload_bt:
                upload();
                break;
            default:
                break;
        }
    }

    private void pickDate() {
        // The picked date is written straight into the date text view, and upload later reads it
        // from there.
        new YearMonthDayDialog(getActivity()).setCallback(financialDetailDateTv::setText);
    }

    /**
     * Falls back to the server's pay-method text when no button is checked, for example when no
     * label matched in showDetail.
     */
    private String checkedPayMethod() {
        int checked = financialDetailEndtypeRg.getCheckedRadioButtonId();
        RadioButton button = checked == View.NO_ID ? null : (RadioButton) financialDetailEndtypeRg.findViewById(checked);
        return button == null ? financialDetailEndtypeTv.getText().toString() : button.getText().toString();
    }

    /**
     * Sends the edited bill: each newly picked picture through the recognition upload (the deleted
     * pictures' keys go with the first), or, without picture changes, the fields alone.
     */
    private void upload() {
        String cName = financialDetailCommanyTv.getText().toString();
        String date = financialDetailDateTv.getText().toString();
        String payMethod = checkedPayMethod();
        String money = financialDetailMoneyEt.getText().toString().trim();
        String summary = financialDetailSummaryTv.getText().toString().trim();
        String remark = financialDetailRemarkEt.getText().toString().trim();
        List<String> localPaths = new ArrayList<>();
        for (ImageData image : imagesFragment.getImages()) {
            // Type 4 with a local path marks a picture newly picked on this device; such pictures
            // are the only ones uploaded as files.
            if (image.getImageType() == 4 && !TextUtils.isEmpty(image.getLocalPath())) {
                localPaths.add(image.getLocalPath());
            }
        }
        String deleted = imagesFragment.joinImageKeys();
        // This branch covers the case with no new pictures and no deleted keys, so only the fields
        // are updated. Deleted keys alone go in a single recognition request without a file.
        if (localPaths.isEmpty() && TextUtils.isEmpty(deleted)) {
            submit(new FinancialUpdateRequest(this, groupId, corpId, cName, date, payMethod, money, summary, remark));
            return;
        }
        if (localPaths.isEmpty()) {
            submit(new InvoiceRecognitionRequest(this, groupId, corpId, cName, date, payMethod, money, summary, remark, null, deleted));
            return;
        }
        // The counter is set before any request is executed, so an early answer cannot drop it to
        // zero too soon. For example, three new pictures give three requests, and the screen
        // closes only after the third success.
        pendingSubmits = localPaths.size();
        for (int i = 0; i < localPaths.size(); i++) {
            RequestManager.execute(new InvoiceRecognitionRequest(this, groupId, corpId, cName, date, payMethod, money, summary,
                    remark, new File(localPaths.get(i)), i == 0 ? deleted : null));
        }
    }

    /**
     * Every single-request submit expects exactly one answer.
     */
    private void submit(com.renmetra.yzf.net.http.request.AbsBaseAPIRequest request) {
        pendingSubmits = 1;
        RequestManager.execute(request);
    }

    /**
     * A request of the submit succeeded; once all have, the list reloads and the screen closes.
     */
    public void onSubmitSuccess() {
        // With pendingSubmits at 1, the first success makes it 0, so the event is posted and the
        // activity finishes.
        pendingSubmits--;
        if (pendingSubmits > 0) {
            return;
        }
        EventBusHelper.post(new FinancialModelAdapter());
        // The fragment may already be detached when the last answer arrives.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
