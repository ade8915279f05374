/*
 * SMS-code login screen. The user enters a mobile number, requests a code, then submits the number
 * and code; each request is posted through HttpManager. Results arrive as EventBus events. An
 * EventMessage with code 1203 starts a 60-second countdown that disables the get-code button, and
 * an Integer event of 2006 closes the screen. launch can prefill the number, and the title bar's
 * right button opens registration and closes this screen.
 */
package com.renmetra.yzf.publicmodel.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.DZFPAgreementActivity;
import com.renmetra.yzf.publicmodel.login.request.LoginBySmsCodeRequest;
import com.renmetra.yzf.publicmodel.login.request.SendSmsCodeRequest;
import com.renmetra.yzf.util.Constants;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.Validator;
import com.renmetra.yzf.util.Logger;

import org.greenrobot.eventbus.Subscribe;

/**
 * 短信登录页
 */
public class LoginWithMsgActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * launch writes the prefilled number under this key and initView reads it back, so both must
     * use the same key.
     */
    static String mobileExtraKey = "MOBILE";
    @BindView(R.id.phoneEdit)
    EditText mobileEditText;
    @BindView(R.id.login_by_msg_et_inputreg)
    EditText msgEditText;
    @BindView(R.id.login_by_msg_obtainreg)
    TextView getMsgBtn;
    @BindView(R.id.login_by_msg_commit)
    Button loginBtn;
    @BindView(R.id.title_name_tv)
    TextView titleTv;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.login_by_msg_linear_dial)
    LinearLayout login_by_msg_linear_dial;

    public static void launch(Context context, String mobile) {
        Intent intent = new Intent(context, LoginWithMsgActivity.class);
        intent.putExtra(mobileExtraKey, mobile);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginby_msg;
    }

    @Override
    public void initView() {
        //注册Eventbus
        registerEventBus();
        // Empties the whole Dzf preferences file every time this screen sets up, before any
        // request is sent.
        PrefsUtil.getDzfPrefs().edit().clear().commit();
        titleTv.setText(R.string.msg_login_str);
        // A missing or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(mobileExtraKey))) {
            mobileEditText.setText(getIntent().getStringExtra(mobileExtraKey));
        }

        getMsgBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        rightBtn.setText(R.string.register_str);
        rightBtn.setOnClickListener(this);
        login_by_msg_linear_dial.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the four ids given this listener in initView have cases; any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.login_by_msg_obtainreg:
                //获取验证码
                checkPhoneAndSendCode();
                break;
            case R.id.login_by_msg_commit:
                loginWithCode();
                break;
            case R.id.right_btn:
                openActivity(RegisterActivity.class);
                // Finishing here means leaving registration does not return to this screen.
                finish();
                break;
            case R.id.login_by_msg_linear_dial://拨打电话
                ResourceUtil.callPhone(v.getContext(), getString(R.string._400_num_str));
                break;
        }
    }


    @OnClick(R.id.openXieyiBtn)
    void openXieyi() {
        openActivity(DZFPAgreementActivity.class, "regiest");

    }

    @OnClick(R.id.tv_agreement_ys)
    void openXieyiYs() {
        openActivity(DZFPAgreementActivity.class, "yinsi");
    }

    /**
     * Validation runs locally and stops at the first failure, with a toast. First the empty check,
     * then Validator.isMobile. No request is posted unless both pass.
     */
    private void checkPhoneAndSendCode() {
        String mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        }
        if (!Validator.isMobile(mobile)) {
            showToast(R.string.illegal_phone_num_str);
            return;
        }
        //发送接口
        sendVerificationCode(true);

    }

    /**
     * Reads the number again from the field at call time. The countdown is not started here; it
     * starts only when the 1203 event arrives.
     */
    public void sendVerificationCode(boolean isVIocie) {
        HttpManager.getInstance().repost(this, new SendSmsCodeRequest(this,
                mobileEditText.getText().toString().trim(), Constants.SMS_TYPE_LOGIN));
    }

    /**
     * Validation runs in order: mobile empty, mobile invalid, code empty. The first failure shows
     * its toast and returns before any request is posted.
     */
    private void loginWithCode() {
        String mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        }
        if (!Validator.isMobile(mobile)) {
            showToast(R.string.illegal_phone_num_str);
            return;
        }
        String code = msgEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.please_enter_verification_Code_str);
            return;
        }
        HttpManager.getInstance().repost(this, new LoginBySmsCodeRequest(this, mobile, code));
    }


    /**
     * Stays null until the first 1203 event, which is why onDestroy checks it before cancelling.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * Non-static so it can update getMsgBtn and read countDownTimer on the enclosing activity.
     */
    public class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Cancels through the activity field, which refers to the most recently created timer.
            countDownTimer.cancel();
            getMsgBtn.setText(R.string.get_verification_Code_str);
            getMsgBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 59 500 ms left shows 59秒 and 999 ms left
            // shows 0秒.
            getMsgBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the activity is torn down stops further ticks from writing to
        // getMsgBtn.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * eventbus接收者
     */
    @Subscribe
    public void onEvent(Integer s) {
        Logger.e(s);
        if (2006 == s) {
            finish();
        }
    }

    @Override
    public void onEvent(EventMessage s) {
        // The base handling runs first; only then is the code checked.
        super.onEvent(s);
        // 验证码发送成功后开始倒计时
        if (s.getCode() == 1203) {
            // 60 * 1000 ms with a 1000 ms interval gives roughly one tick per second for a minute.
            // The button is disabled until onFinish re-enables it.
            countDownTimer = new SmsCountDownTimer(60 * 1000, 1000, DZFApp.appContext);
            countDownTimer.start();
            getMsgBtn.setEnabled(false);
            // Blanked so the first onTick supplies the text instead of the old label.
            getMsgBtn.setText("");
        }
    }

}
