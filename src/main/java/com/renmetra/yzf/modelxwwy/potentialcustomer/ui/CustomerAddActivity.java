/*
 * Collects a new prospect's fields and hands them to CustomerAddRequest through RequestManager.
 * The follower arrives later through the event bus, so flUser is the one piece of state shared by
 * onEvent and save, and rightBtn's enabled flag keeps a second save from starting while one is
 * out.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.UserCommonModel;
import com.renmetra.yzf.modelxwwy.potentialcustomer.request.CustomerAddRequest;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.dialog.YearMonthDayDialog;


/**
 * 新增潜在客户: name (required), mobile, email, needs, the next follow-up date and the person who
 * follows up (picked in CommonUserListActivity, which answers with event 1100). Saving sends
 * operate 204; the request closes the screen and reloads the list (event 201).
 */
public class CustomerAddActivity extends AbsBaseActivity {

    TextView titleTv;
    TextView rightBtn;
    EditText customerMobileEditText;
    EditText customerNameEditText;
    EditText customerEmailEditText;
    EditText customerRequireEditText;
    LinearLayout nextFollowDateLayout;
    TextView nextFollowDataTv;
    LinearLayout followerLayout;
    TextView followerTv;

    /**
     * The id of the picked follower, or null.
     */
    private String flUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_add;
    }

    @Override
    public void initView() {
        // Must run before the picker can be opened, since the picked follower comes back only
        // through onEvent.
        registerEventBus();
        titleTv.setText("新增潜在客户");
        rightBtn.setText("保存");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        nextFollowDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFollowDate();
            }
        });
        followerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUserListActivity.Companion.toPotentialCustomerSelect(CustomerAddActivity.this);
            }
        });
    }

    private void pickFollowDate() {
        // The dialog writes its result straight into nextFollowDataTv; that label's text is what
        // save sends, so no separate date field is kept.
        new YearMonthDayDialog(this).setCallback(nextFollowDataTv::setText);
    }

    private void save() {
        // The name is trimmed and must be non-empty, so spaces alone count as empty. The other
        // fields may be empty and are sent trimmed, while the date is sent untrimmed as the label
        // shows it.
        String name = customerNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.please_input_cname);
            return;
        }
        // Disabled before the request so a double tap cannot send the save twice; in this class
        // only onRequestFailed turns it back on.
        rightBtn.setEnabled(false);
        // flUser is null when no follower was picked and is passed as is.
        RequestManager.execute(new CustomerAddRequest(this, name,
                customerMobileEditText.getText().toString().trim(),
                customerEmailEditText.getText().toString().trim(),
                customerRequireEditText.getText().toString().trim(),
                nextFollowDataTv.getText().toString(), flUser));
    }

    /**
     * The save failed: the form stays as it is and can be sent again.
     */
    public void onRequestFailed() {
        rightBtn.setEnabled(true);
        showToast("保存失败，请稍候重试");
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // The instanceof check guards the cast against messages with code 1100 that carry other
        // data. The id is kept for the save and the name is only shown; a later pick replaces an
        // earlier one.
        if (event.getCode() == 1100 && event.getData() instanceof UserCommonModel) {
            UserCommonModel user = (UserCommonModel) event.getData();
            flUser = user.getId();
            followerTv.setText(user.getName());
        }
    }
}
