/*
 * Screen for changing a password that already exists. On a commit click it reads the old password
 * and the new one typed twice. It checks them in a fixed order, showing a toast and stopping at
 * the first failure, and then sends all three in a ChangePasswordRequest. Every path through
 * onClick ends with one click-tracking call.
 */
package com.renmetra.yzf.publicmodel.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.setting.account.request.ChangePasswordRequest;
import com.renmetra.yzf.util.Validator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChangePassWordPage extends AbsBaseActivity implements View.OnClickListener {
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.old_password_edit)
    EditText oldPasswordEdit;
    @BindView(R.id.new1_password_edit)
    EditText new1PasswordEdit;
    @BindView(R.id.new2_password_edit)
    EditText new2PasswordEdit;
    @BindView(R.id.commitBtn)
    TextView commitBtn;

    /**
     * These hold the trimmed text from the most recent commit attempt and are cleared in
     * onDestroy.
     */
    private String oldPassword;
    private String newPassword;
    private String repeatPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        titleTextView.setText("修改密码");
        // Only commitBtn is given this listener, so onClick does not check the view id.
        commitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        oldPassword = null;
        newPassword = null;
        repeatPassword = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        oldPassword = oldPasswordEdit.getText().toString().trim();
        // Checks run in this order: old password non-empty, both new fields non-empty, the two new
        // fields equal, and the password rule. Each failure shows its own message.
        if (TextUtils.isEmpty(oldPassword)) {
            showToast(R.string.please_enter_before_password_str);
            // The tracking call is repeated before every early return, so each click is recorded
            // exactly once whichever branch ends it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        newPassword = new1PasswordEdit.getText().toString().trim();
        repeatPassword = new2PasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(repeatPassword)) {
            showToast(R.string.please_enter_new_password_str);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!newPassword.equals(repeatPassword)) {
            showToast(R.string.two_entered_new_password_difference_str);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // By this point repeatPassword equals newPassword, so validating either one gives the same
        // result.
        if (!Validator.isPasswordValid(repeatPassword)) {
            showToast(R.string.psw_guize2_text);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        HttpManager.getInstance().repost(this, new ChangePasswordRequest(this, oldPassword, newPassword, repeatPassword));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
