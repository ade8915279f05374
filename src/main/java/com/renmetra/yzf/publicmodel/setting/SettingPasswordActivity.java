/*
 * Screen for setting a new password. It has no old-password field. On a commit click it checks
 * that the two entries are present, equal and valid, and then sends a ChangePasswordRequest with
 * an empty old-password argument. Every click, from commitBtn or any other view, is tracked once.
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

public class SettingPasswordActivity extends AbsBaseActivity implements View.OnClickListener {
    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.new1_password_edit)
    EditText new1PasswordEdit;
    @BindView(R.id.new2_password_edit)
    EditText new2PasswordEdit;
    @BindView(R.id.commitBtn)
    TextView commitBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password_;
    }

    @Override
    public void initView() {
        titleTv.setText("设置密码");
        // This listener is the only thing that calls onClick, because the unbinder wires no
        // clicks.
        commitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only commitBtn triggers validation. Any other view with this listener just falls through
        // to the tracking call at the end.
        if(v.getId()==R.id.commitBtn){
            newPassword = new1PasswordEdit.getText().toString().trim();
            repeatPassword = new2PasswordEdit.getText().toString().trim();
            // The checks are the same as in ChangePassWordPage, without the old-password step, and
            // they keep the same order and messages.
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
            if (!Validator.isPasswordValid(repeatPassword)) {
                showToast(R.string.psw_guize2_text);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The old-password argument is passed as an empty string, unlike ChangePassWordPage,
            // which sends what the user typed.
            HttpManager.getInstance().repost(this, new ChangePasswordRequest(this, "", newPassword, repeatPassword));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * These hold the trimmed input of the last commit attempt. Unlike ChangePassWordPage, they are
     * not cleared in onDestroy.
     */
    private String newPassword;
    private String repeatPassword;

}
