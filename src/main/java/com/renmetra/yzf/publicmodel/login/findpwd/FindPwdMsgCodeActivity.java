package com.renmetra.yzf.publicmodel.login.findpwd;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.findpwd.request.CheckAuthCodeRequest;
import com.renmetra.yzf.publicmodel.login.findpwd.request.VerifyMsgCodeRequest;

/**
 * 找回密码, SMS step (extras "phonenum", "authCode"). CheckAuthCodeRequest has just sent the code
 * when this screen opens, so the resend wait starts at once; a checked code opens
 * AgainSettingPasswordActivity.
 */
public class FindPwdMsgCodeActivity extends AbsBaseActivity {

    TextView titleTextView;
    TextView tvFindpwdCodePhone;
    EditText inputFindpwdCodePhone;
    TextView tvFindpwdGetCode;
    Button btnFindpwd;

    private String phone;
    private String authCode;
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_findpwd_msg_code;
    }

    @Override
    public void initView() {
        titleTextView.setText(R.string.find_password_str);
        phone = getIntent().getStringExtra("phonenum");
        authCode = getIntent().getStringExtra("authCode");
        tvFindpwdCodePhone.setText(getString(R.string.findpwd_code_sent_str, phone));
        startCountDown();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_findpwd_get_code:
                HttpManager.getInstance().repost(this, new CheckAuthCodeRequest(this, authCode, phone));
                break;
            case R.id.btn_findpwd:
                String code = inputFindpwdCodePhone.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.please_enter_verification_Code_str);
                    return;
                }
                HttpManager.getInstance().repost(this, new VerifyMsgCodeRequest(this, authCode, code));
                break;
        }
    }

    /**
     * A code was sent: the get-code button waits 60 seconds, showing the seconds left.
     */
    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tvFindpwdGetCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvFindpwdGetCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvFindpwdGetCode.setText(R.string.get_verification_Code_str);
                tvFindpwdGetCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
