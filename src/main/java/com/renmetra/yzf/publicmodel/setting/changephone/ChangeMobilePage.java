/*
 * Screen for entering a new mobile number, requesting an SMS code for it and submitting it.
 * Requesting a code validates the number, disables the button and starts a one-second Timer. The
 * Timer's task posts to a CountdownHandler, which relabels the button on the main thread and
 * re-enables it when the count ends. ChangeMobileCodeRequest is then sent, and onVerifyResponse
 * stores the server's identify value in verifyCode. Submitting checks the number again and sends
 * ChangeMobileRequest only when the typed code equals verifyCode, so a code must have been
 * requested first.
 */
package com.renmetra.yzf.publicmodel.setting.changephone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.setting.changephone.request.ChangeMobileCodeRequest;
import com.renmetra.yzf.publicmodel.setting.changephone.request.ChangeMobileRequest;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.Validator;
import com.renmetra.yzf.view.editxt.RongDivisionEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 更改手机号页面
 */


public class ChangeMobilePage extends SuperActivity implements View.OnClickListener {


    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Public, like msgCodeEdit, getCodeBtn and verifyCode, so code outside this class can reach
     * it.
     */
    @BindView(R.id.phoneEdit)
    public RongDivisionEditText changeMobileEdit;
    @BindView(R.id.change_tel_number_et_verify)
    public EditText msgCodeEdit;
    @BindView(R.id.change_tel_number_btn_verify)
    public TextView getCodeBtn;
    @BindView(R.id.change_tel_number_btn_confirm_change)
    Button confirmBtn;

    /**
     * Filled by onVerifyResponse; it stays null until then, and onDestroy clears it.
     */
    public String verifyCode;
    ChangeMobilePage.CountdownHandler handler;
    /**
     * Written by the Timer thread and read by updateCountdownText on the main thread; reset to 60
     * on each code request.
     */
    private int countdownSeconds = 60;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private String phone;
    private String inputCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changemobile_);
        // Fills the @BindView fields; the title and listener calls below need them set first.
        ButterKnife.bind(this);
        // Created after binding; the countdown TimerTask posts its messages to this handler.
        handler = new CountdownHandler(this);
        titleTv.setText("绑定手机号");
        getCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_tel_number_btn_verify:
                requestSmsCode();
                break;
            case R.id.change_tel_number_btn_confirm_change:
                submitNewMobile();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestSmsCode() {
        phone = changeMobileEdit.getContent();
        // Here the number is compared with PrefsUtil.getAccount(), and before the empty and format
        // checks; submitNewMobile compares with PrefsUtil.getMobile().
        if (phone.equals(PrefsUtil.getAccount())) {
            showToast(R.string.same_phone_please_enter_new_num_str);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        } else {
            if (!Validator.isMobile(phone)) {
                showToast(R.string.illegal_phone_num_str);
                return;
            }
        }
        // The button is disabled before the timer starts, so a second tap cannot start another
        // timer while this one runs.
        getCodeBtn.setEnabled(false);
        countdownSeconds = 60;
        countdownTimer = new Timer();
        // Trace from 60: the first run fires at once and shows 59, and later runs each decrement
        // and show the new value down to 1. The next run then sees 1 and posts message 0, so the
        // button comes back about 59 seconds after the tap.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (countdownSeconds == 1) {
                    handler.sendEmptyMessage(0);
                } else {
                    countdownSeconds--;
                    handler.sendEmptyMessage(1);
                }
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000);
        showLoading(true);
        // The countdown is already running when the code request goes out.
        HttpManager.getInstance().repost(this, new ChangeMobileCodeRequest(this));
    }

    /**
     * Both branches pass result.isLoading() to showLoading; only a code equal to
     * ResultCode2.CODE_NONE replaces verifyCode with the data's identify value.
     */
    public void onVerifyResponse(ApiResult result) {
        if (result.getCode().equals(ResultCode2.CODE_NONE)) {
            showLoading(result.isLoading());
            //保存服务器返回的验证码
            verifyCode = result.getData().optString("identify");
        } else {
            showLoading(result.isLoading());
        }
    }

    private void submitNewMobile() {
        phone = changeMobileEdit.getContent();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_enter_phone_num_str);
            return;
        } else {
            if (!Validator.isMobile(phone)) {
                showToast(R.string.illegal_phone_num_str);
                return;
            }
        }
        // Here the empty and format checks come before the same-number check, which compares with
        // PrefsUtil.getMobile().
        if (phone.equals(PrefsUtil.getMobile())) {
            showToast(R.string.same_phone_please_enter_new_num_str);
            return;
        }
        inputCode = msgCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputCode)) {
            showToast(R.string.please_enter_verification_Code_str);
            return;
        } else {
            // If no code has arrived, verifyCode is null and equals returns false, so the
            // incorrect-code toast is shown.
            if (inputCode.equals(verifyCode)) {
                HttpManager.getInstance().repost(this, new ChangeMobileRequest(this));
            } else {
                showToast(R.string.verification_Code_incorrect_str);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the Timer so no more ticks are posted, and drops the task, the handler and the
        // entered values.
        if (countdownTask != null) {
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (handler != null) {
            handler = null;
        }
        verifyCode = null;
        phone = null;
        inputCode = null;
    }

    /**
     * Runs on the main thread for message 0; cancelling the Timer here stops the ticks.
     */
    public void onCountdownFinished() {
        getCodeBtn.setText(R.string.get_verification_Code_str);
        getCodeBtn.setEnabled(true);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public void updateCountdownText() {
        // Fills R.string.re_get_format_str with the current countdownSeconds.
        getCodeBtn.setText(String.format(getResources().getString(R.string.re_get_format_str), countdownSeconds));
    }

    /**
     * Holds the page through a WeakReference so queued messages do not keep it alive. Message 0
     * ends the countdown, 1 refreshes the label, and any other value is ignored.
     */
    static class CountdownHandler extends Handler {
        WeakReference<ChangeMobilePage> pageRef;

        CountdownHandler(ChangeMobilePage act) {
            pageRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangeMobilePage activity = pageRef.get();
            if (msg.what == 0) {
                activity.onCountdownFinished();
            } else if (msg.what == 1) {
                activity.updateCountdownText();
            }
        }
    }

    public void showLoading(boolean loading) {

    }

    public void hideLoading() {

    }


}
