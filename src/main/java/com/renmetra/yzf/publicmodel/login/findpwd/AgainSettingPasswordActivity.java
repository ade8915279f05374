/*
 * getLayoutId names the layout, and initView reads the auth code from the intent and wires the
 * reset button to resetPassword. Only input that passes every check is posted as a
 * ResetPasswordRequest together with that auth code.
 */
package com.renmetra.yzf.publicmodel.login.findpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.findpwd.request.ResetPasswordRequest;
import com.renmetra.yzf.util.Validator;

/**
 * 找回密码, last step (extra "authCode"): the new password twice; ResetPasswordRequest sets it and
 * opens the login screen.
 */
public class AgainSettingPasswordActivity extends AbsBaseActivity {

    private EditText passwordEdit;
    private EditText repeatPasswordEdit;
    private String authCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_again_setting_password;
    }

    @Override
    public void initView() {
        // A missing extra leaves authCode null; it is passed on unchanged.
        authCode = getIntent().getStringExtra("authCode");
        passwordEdit = (EditText) findViewById(R.id.new_password_edit);
        repeatPasswordEdit = (EditText) findViewById(R.id.repeat_password_edit);
        findViewById(R.id.reset_password_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    /**
     * Checks in order: both present, equal, the password rule; the first failure shows its
     * message and nothing is sent.
     */
    private void resetPassword() {
        String password = passwordEdit.getText().toString().trim();
        // Trimmed like the first field, so "abc " and "abc" count as equal.
        String repeatPassword = repeatPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(repeatPassword)) {
            showToast(R.string.please_enter_password_str);
            return;
        }
        // The comparison is made after trimming and is case-sensitive, so "Abc" and "abc" differ.
        if (!password.equals(repeatPassword)) {
            showToast(R.string.two_entered_password_difference_str);
            return;
        }
        // The rule is applied to the trimmed value, and only after the two entries already match.
        if (!Validator.isPasswordValid(password)) {
            showToast(R.string.password_info_str);
            return;
        }
        HttpManager.getInstance().repost(this, new ResetPasswordRequest(this, authCode, password));
    }
}
