/*
 * Checks the account and password fields, reports failures through showError, and hands a complete
 * pair to LoginByPasswordRequest. The other handlers toggle password visibility or open the
 * registration, password-recovery, SMS-login and agreement screens. passwordShown keeps the eye
 * toggle's state between taps.
 */
package com.renmetra.yzf.publicmodel.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.DZFPAgreementActivity;
import com.renmetra.yzf.publicmodel.login.findpwd.FindPwdMobileActivity;
import com.renmetra.yzf.publicmodel.login.request.LoginByPasswordRequest;
import com.renmetra.yzf.util.PrefsUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 账号密码登录页
 */
public class LoginWithAccountActivity extends SuperActivity {

    ImageView eyeOpertaImage;
    EditText mobileEdit;
    EditText passwordEdit;
    LinearLayout hotlineLayout;
    RelativeLayout erroyPanel;
    TextView phoneLine;
    TextView passwordLine;

    /**
     * eyeDo flips it on each tap; true means the password is shown as plain text.
     */
    private boolean passwordShown = false;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_account);
        unbinder = ButterKnife.bind(this);
        // The last signed-in account is filled in again.
        String account = PrefsUtil.getAccount();
        if (!TextUtils.isEmpty(account)) {
            mobileEdit.setText(account);
        }
        // The error panel starts hidden; showError reveals it, and logindo hides it again before
        // sending.
        erroyPanel.setVisibility(View.GONE);
    }

    void logindo() {
        String loginName = mobileEdit.getText().toString().trim();
        // Both values are trimmed, so spaces around the password are not sent, and a password of
        // only spaces counts as empty.
        String password = passwordEdit.getText().toString().trim();
        // The account is checked before the password, so when both are empty only the phone-number
        // message appears.
        if (TextUtils.isEmpty(loginName)) {
            showError(getString(R.string.please_enter_phone_num_str));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError(getString(R.string.please_enter_password_str));
            return;
        }
        erroyPanel.setVisibility(View.GONE);
        HttpManager.getInstance().repost(this, new LoginByPasswordRequest(this, loginName, password));
    }

    /**
     * Shows the error panel under the fields and the message.
     */
    public void showError(String message) {
        erroyPanel.setVisibility(View.VISIBLE);
        showToast(message);
    }

    void eyeDo() {
        passwordShown = !passwordShown;
        passwordEdit.setTransformationMethod(passwordShown
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        eyeOpertaImage.setImageResource(passwordShown ? R.drawable.eye_open : R.drawable.eye_close);
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    void toRegisterPage() {
        openActivity(RegisterActivity.class);
    }

    void toFindPassword() {
        openActivity(FindPwdMobileActivity.class);
    }

    void toLoginByMsg() {
        // Passes on the trimmed account text, possibly empty, so the SMS screen can start with the
        // same number.
        LoginWithMsgActivity.launch(this, mobileEdit.getText().toString().trim());
    }

    void openXieyi() {
        // Opens the same screen as openXieyiYs; the two differ only in the string passed along.
        openActivity(DZFPAgreementActivity.class, "regiest");
    }

    void openXieyiYs() {
        openActivity(DZFPAgreementActivity.class, "yinsi");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        unbinder.unbind();
    }
}
