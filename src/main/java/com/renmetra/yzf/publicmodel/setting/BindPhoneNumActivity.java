/*
 * Screen that binds a mobile number to the account by SMS code. The user requests a code, and the
 * server's reply arrives through the event bus as event code 1203, which starts a 60-second
 * countdown on the request button. The user then submits the number and code as a bind request.
 * Both buttons validate the phone field first, and the timer is cancelled on destroy.
 */
package com.renmetra.yzf.publicmodel.setting;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.request.SendSmsCodeRequest;
import com.renmetra.yzf.publicmodel.setting.account.request.BindMobileRequest;
import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.util.Validator;

public class BindPhoneNumActivity extends AbsBaseActivity {
    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.verCodeEdit)
    EditText verCodeEdit;
    @BindView(R.id.getVerCodeBtn)
    public TextView getVerCodeBtn;
    public boolean bound;

    @OnClick(R.id.getVerCodeBtn)
    void getVerCode() {
        String phoneNum = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        }
        if (!Validator.isMobile(phoneNum)) {
            showToast(R.string.please_enter_legal_phone_num_str);
            return;
        }
        sendSmsCode(phoneNum);
    }

    @OnClick(R.id.bindPhoneNumBtn)
    void bindPhonenum() {
        String phoneNum = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        }
        if (!Validator.isMobile(phoneNum)) {
            showToast(R.string.please_enter_legal_phone_num_str);
            return;
        }
        String status = verCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(status)) {
            showToast(R.string.please_enter_verification_Code_str);
            return;
        }

        HttpManager.getInstance().repost(this, new BindMobileRequest(this,phoneNum,status));
    }

    @Override
    public void initView() {
        titleTv.setText(R.string.bing_phonenum_str);
        // Without this registration, onEvent would never receive the code-sent event, and the
        // countdown would never start.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        // The timer is only created after the first code-sent event, so it can still be null here.
        // Cancelling it stops ticks that would otherwise write to the button after the screen is
        // gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    public void sendSmsCode(String phone) {
        HttpManager.getInstance().repost(this, new SendSmsCodeRequest(this, phone, AppConstants.operate));
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // 1203: verification code has been sent
        if (event.getCode() == 1203) {
            // Runs for 60000 ms with ticks every 1000 ms. A new timer replaces the field on each
            // code-sent event.
            codeTimer = new CodeCountDownTimer(60 * 1000, 1000, DZFApp.appContext);
            codeTimer.start();
            // The button stays disabled until onFinish, so no second code can be requested during
            // the countdown.
            getVerCodeBtn.setEnabled(false);
            getVerCodeBtn.setText("");
        }
    }

    private CodeCountDownTimer codeTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phonenum;
    }


    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeTimer.cancel();
            getVerCodeBtn.setText(R.string.get_verification_Code_str);
            getVerCodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 59400 ms left is shown as 59
            // followed by 秒.
            getVerCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
