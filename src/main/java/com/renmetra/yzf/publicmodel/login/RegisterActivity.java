/*
 * Registration screen. It validates the mobile number, the SMS code and a password entered twice,
 * requires the agreement toggle, then posts a RegisterRequest through HttpManager. A get-code
 * click posts a SendSmsCodeRequest of the register type. An EventMessage with code 1203 then
 * starts a 60-second countdown on the get-code button. The agreement image acts as a checkbox
 * whose state lives only in agreed, which starts false.
 */
package com.renmetra.yzf.publicmodel.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.DZFPAgreementActivity;
import com.renmetra.yzf.publicmodel.login.request.RegisterRequest;
import com.renmetra.yzf.publicmodel.login.request.SendSmsCodeRequest;
import com.renmetra.yzf.util.Constants;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.Validator;

/**
 * 注册页
 */
public class RegisterActivity extends AbsBaseActivity {

    @BindView(R.id.phoneEdit)
    EditText mobileEditText;
    @BindView(R.id.msg_EditText)
    EditText msgEditText;
    @BindView(R.id.sec_passwordEditText)
    EditText sec_passwordEditText;
    @BindView(R.id.fir_passwordEditText)
    EditText fir_passwordEditText;
    @BindView(R.id.getMsgbtn)
    TextView getmsgBtn;
    @BindView(R.id.title_name_tv)
    TextView titleTv;
    @BindView(R.id.agreeXieyiImageBtn)
    ImageView agreeCheckBox;


    //是否同意用户协议
    private boolean agreed = false;

    @Override
    public void initView() {
        // Without this registration onEvent never receives the 1203 message, and the countdown
        // never starts.
        registerEventBus();
        //注册Eventbus
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_page;
    }

    @OnClick(R.id.getMsgbtn)
    void getmsg() {
        // Returns early when ResourceUtil.isFastClick() reports true, so that click posts no code
        // request.
        if (ResourceUtil.isFastClick()) {
            return;
        }
        String mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        }
        if (!Validator.isMobile(mobile)) {
            showToast(R.string.please_enter_legal_phone_num_str);
            return;
        }
        sendVerificationCode(mobile);

    }

    @OnClick(R.id.registerBtn)
    void register() {
        String mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        }
        if (!Validator.isMobile(mobile)) {
            showToast(R.string.please_enter_legal_phone_num_str);
            return;
        }
        String code = msgEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.please_enter_verification_Code_str);
            return;
        }
        String firPassword = fir_passwordEditText.getText().toString().trim();
        String secPassword = sec_passwordEditText.getText().toString().trim();
        // Both entries are trimmed first, so surrounding spaces never count toward a match or
        // toward the value sent.
        if (TextUtils.isEmpty(firPassword) || TextUtils.isEmpty(secPassword)) {
            showToast(R.string.please_enter_password_str);
            return;
        }
        if (!firPassword.equals(secPassword)) {
            showToast(R.string.two_entered_password_difference_str);
            return;
        }
        // Only the first entry is checked for validity; reaching here already means it equals the
        // second.
        if (!Validator.isPasswordValid(firPassword)) {
            showToast(R.string.password_info_str);
            return;
        }
        if (!agreed) {
            showToast(R.string.please_read_xieyi_and_register_str);
            return;
        }
        doRegister(mobile, code, firPassword);
    }

    @OnClick(R.id.agreeXieyiImageBtn)
    void agreeXieyi() {
        // The icon is picked from the state before the flip. When agreed was false, the checked
        // icon is shown and agreed becomes true.
        if (agreed) {
            agreeCheckBox.setImageResource(R.drawable.check_icon_nucheckpng);
        } else {
            agreeCheckBox.setImageResource(R.drawable.check_icon);
        }

        agreed = !agreed;
    }

    @OnClick(R.id.openXieyiBtn)
    void openXieyi() {
        openActivity(DZFPAgreementActivity.class, "regiest");

    }

    @OnClick(R.id.tv_agreement_ys)
    void openXieyiYs() {
        openActivity(DZFPAgreementActivity.class, "yinsi");
    }

    public class RegisterCountDownTimer extends CountDownTimer {

        public RegisterCountDownTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Cancels through the activity field, which holds the timer created by the most recent
            // 1203 event.
            countDownTimer.cancel();
            getmsgBtn.setText(R.string.get_verification_Code_str);
            getmsgBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds, truncated. For example, 30 400 ms remaining shows 30秒.
            getmsgBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Null until the first 1203 event; onDestroy checks for that before cancelling.
     */
    private RegisterCountDownTimer countDownTimer;

    /**
     * eventbus接收者
     */
    @Override
    public void onEvent(EventMessage s) {
        super.onEvent(s);
        if (1203 == s.getCode()) {
            // The label is blanked before starting, so the first tick supplies the countdown text.
            // The button stays disabled until onFinish re-enables it.
            getmsgBtn.setText("");
            countDownTimer = new RegisterCountDownTimer(60 * 1000, 1000, DZFApp.appContext);
            countDownTimer.start();
            getmsgBtn.setEnabled(false);
        }
    }

    public void sendVerificationCode(String mobile) {
        // Uses the register SMS type, whereas the SMS login screen posts the same request class
        // with its login type.
        HttpManager.getInstance().repost(this, new SendSmsCodeRequest(this, mobile, Constants.SMS_TYPE_REGISTER));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to getmsgBtn once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void doRegister(String mobile, String verifyCode, String password) {
        // The password passed here is the trimmed first entry that register validated.
        HttpManager.getInstance().repost(this, new RegisterRequest(this, mobile, verifyCode, password));
    }

}
