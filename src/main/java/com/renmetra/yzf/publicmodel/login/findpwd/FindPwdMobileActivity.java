package com.renmetra.yzf.publicmodel.login.findpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.findpwd.request.FindPwdAccountRequest;

/**
 * 找回密码, first step: the account or mobile whose password is to be found. FindPwdAccountRequest
 * goes on to the account choice, the SMS code, or the no-mobile help.
 */
public class FindPwdMobileActivity extends AbsBaseActivity {

    TextView titleTv;
    EditText ver_mobileEdit;
    Button ver_MobileBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_findpwd_mobile;
    }

    @Override
    public void initView() {
        titleTv.setText(R.string.find_password_str);
        ver_MobileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyAccount();
            }
        });
    }

    private void verifyAccount() {
        String account = ver_mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.login_account_hint_str);
            return;
        }
        HttpManager.getInstance().repost(this, new FindPwdAccountRequest(this, account));
    }
}
