/*
 * Drives one prospect's screen through a three-child ViewAnimator: load switches to the loading
 * page and sends CustomerInfoRequest, and showCustomerInfo or onLoadFailed switch to the form or
 * the failure page. The failure page is itself the retry control. Saving checks the name, disables
 * the save button and sends CustomerSubmitRequest until onSubmitFinished turns the button back on.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.CustomerInfoModel;
import com.renmetra.yzf.modelxwwy.potentialcustomer.request.CustomerInfoRequest;
import com.renmetra.yzf.modelxwwy.potentialcustomer.request.CustomerSubmitRequest;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.dialog.YearMonthDayDialog;


/**
 * 客户信息: loads one prospect (operate 201 with pkcustno) and saves its edited fields (201 with
 * the fields); a saved prospect closes the screen and reloads the list (event 201). The title's
 * 跟进 opens CustomerFollowActivity. The animator
 * shows loading (0), the form (1) or the failed load (2).
 */
public class CustomerInfoActivity extends AbsBaseActivity {

    private static final String EXTRA_PKCUSTNO = "extra_pkcustno";
    /**
     * Child indexes of hideCustomerVanimation, so the layout must order its children loading,
     * form, failed; without a third child getChildAt returns null and initView fails when setting
     * the retry listener.
     */
    private static final int PAGE_LOADING = 0;
    private static final int PAGE_CONTENT = 1;
    private static final int PAGE_FAILED = 2;

    ViewAnimator hideCustomerVanimation;
    TextView titleTv;
    TextView rightBtn;
    EditText customerMobileEditText;
    EditText customerNameEditText;
    EditText customerEmailEditText;
    EditText customerRequireEditText;
    LinearLayout nextFollowDateLayout;
    TextView nextFollowDataTv;
    TextView customerCreateDateTv;
    TextView customerStatusTv;
    TextView endModifyerTv;
    LinearLayout customerFollowHisLayout;
    TextView customerInfoSaveBtn;

    private String pkcustno;

    public static void start(Activity activity, String pkcustno) {
        activity.startActivity(new Intent(activity, CustomerInfoActivity.class).putExtra(EXTRA_PKCUSTNO, pkcustno));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_info;
    }

    @Override
    public void initView() {
        titleTv.setText("客户信息");
        rightBtn.setText("跟进");
        rightBtn.setVisibility(View.VISIBLE);
        // The lambda reads the pkcustno field when tapped, not when created, so it sees the value
        // set two lines below.
        rightBtn.setOnClickListener(v -> CustomerFollowActivity.start(this, pkcustno));
        // The follow history section is hidden on every start, and no code in this class shows it
        // again.
        customerFollowHisLayout.setVisibility(View.GONE);
        pkcustno = getIntent().getStringExtra(EXTRA_PKCUSTNO);
        nextFollowDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFollowDate();
            }
        });
        customerInfoSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Tapping the failed page calls load again, which switches back to the loading page.
        hideCustomerVanimation.getChildAt(PAGE_FAILED).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        // Runs last, after every listener is attached and pkcustno is read.
        load();
    }

    private void load() {
        hideCustomerVanimation.setDisplayedChild(PAGE_LOADING);
        RequestManager.execute(new CustomerInfoRequest(this, pkcustno));
    }

    public void showCustomerInfo(CustomerInfoModel model) {
        // Switches to the form before filling it; the model's fields are set as they come, and
        // pkcustno stays the one from the intent.
        hideCustomerVanimation.setDisplayedChild(PAGE_CONTENT);
        customerNameEditText.setText(model.getCusname());
        customerMobileEditText.setText(model.getCusmobile());
        customerEmailEditText.setText(model.getCusemail());
        customerRequireEditText.setText(model.getCusrequire());
        nextFollowDataTv.setText(model.getFollowdate());
        customerCreateDateTv.setText(model.getCreatedate());
        customerStatusTv.setText(model.getStatusname());
        endModifyerTv.setText(model.getModifyname());
    }

    @Override
    public void onLoadFailed() {
        // The form stays hidden until the user taps the failed page to load again.
        hideCustomerVanimation.setDisplayedChild(PAGE_FAILED);
    }

    private void pickFollowDate() {
        new YearMonthDayDialog(this).setCallback(nextFollowDataTv::setText);
    }

    private void submit() {
        String name = customerNameEditText.getText().toString().trim();
        // Same rule as adding: the trimmed name must be non-empty, and a refused save leaves the
        // button enabled.
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.please_input_cname);
            return;
        }
        customerInfoSaveBtn.setEnabled(false);
        // Sends the five editable values with the key; the created date, status and last modifier
        // are only shown. Example: clearing the email sends an empty string, not the old value.
        RequestManager.execute(new CustomerSubmitRequest(this, name,
                customerMobileEditText.getText().toString().trim(),
                customerEmailEditText.getText().toString().trim(),
                customerRequireEditText.getText().toString().trim(),
                nextFollowDataTv.getText().toString(), pkcustno));
    }

    /**
     * The save has an answer, good or bad: the button may be used again.
     */
    public void onSubmitFinished() {
        customerInfoSaveBtn.setEnabled(true);
    }

    /**
     * Only shows the message; onSubmitFinished is what turns the button back on.
     */
    public void onRequestFailed() {
        showToast("保存失败，请稍候重试");
    }
}
