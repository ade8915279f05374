/*
 * Shows the account-and-security screen with three facts: the bound mobile number, whether a
 * password is set, and whether real-name verification is done. Each fact is backed by a boolean
 * field that decides where a tap leads. initView wires the three panels as click targets, reads
 * the mobile from PrefsUtil, sends PasswordStatusRequest and ContractStatusRequest, and registers
 * for events. Replies come back through the public setters, which change a label and its flag
 * together. onClick reads the flags, so until a reply arrives the password and real-name flags are
 * false and taps take the set-password and OCR-sign paths.
 */
package com.renmetra.yzf.publicmodel.setting.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.yzf.publicmodel.ocr.request.ContractStatusRequest;
import com.renmetra.yzf.publicmodel.ocr.request.OcrSignRequest;
import com.renmetra.yzf.publicmodel.setting.BindPhoneNumActivity;
import com.renmetra.yzf.publicmodel.setting.ChangePassWordPage;
import com.renmetra.yzf.publicmodel.setting.SettingPasswordActivity;
import com.renmetra.yzf.publicmodel.setting.account.request.PasswordStatusRequest;
import com.renmetra.yzf.publicmodel.setting.changephone.ChangeMobilePage;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.dialog.IdCardErrorDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

public class AccountSafeActivity extends AbsBaseActivity implements View.OnClickListener {
    /**
     * Decided once in initView from PrefsUtil.getMobile() and not re-read in this class; true
     * sends the phone panel to ChangeMobilePage, false to BindPhoneNumActivity.
     */
    private boolean mobileBound;
    private int pendingState;
    /**
     * Changed only by setRealNameState; when true, a tap on the real-name row only shows a toast
     * instead of sending OcrSignRequest.
     */
    private boolean realNameVerified;
    @BindView(R.id.tv_ocr_states)
    TextView tvOcrStates;
    @BindView(R.id.user_smrz_lin)
    LinearLayout userSmrzLin;
    @BindView(R.id.genghuanmobile_panel)
    LinearLayout genghuanmobilePanel;
    @BindView(R.id.xiugaipsw_panel)
    LinearLayout xiugaipswPanel;
    @BindView(R.id.userMobileTv)
    TextView mobileTv;
    @BindView(R.id.setOrModifyTv)
    TextView setOrModifyTv;
    /**
     * Set by setPasswordState, which PasswordStatusRequest calls on a code-200 reply; it chooses
     * ChangePassWordPage over SettingPasswordActivity.
     */
    private boolean passwordSet;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }


    @Override
    public void initView() {
        titleTv.setText(R.string.account_and_safe_str);
        genghuanmobilePanel.setOnClickListener(this);
        xiugaipswPanel.setOnClickListener(this);
        userSmrzLin.setOnClickListener(this);
        // TextUtils.isEmpty also treats null as empty, so a missing mobile leaves mobileTv with
        // its layout text and routes the phone panel to binding.
        if (TextUtils.isEmpty(PrefsUtil.getMobile())) {
            mobileBound = false;
        } else {
            mobileTv.setText(PrefsUtil.getMobile());
            mobileBound = true;
        }
        //获取是否设置过密码
        HttpManager.getInstance().getWithLog(AccountSafeActivity.this, new PasswordStatusRequest(this));
        HttpManager.getInstance().getWithLog(AccountSafeActivity.this, new ContractStatusRequest(AccountSafeActivity.this));
        registerEventBus();
    }

    @Override
    public void onEvent(EventMessage message) {
        // Only code 1207 is acted on, by re-sending the same ContractStatusRequest that initView
        // sends; every other code is ignored.
        if (message.getCode() == 1207) {
            HttpManager.getInstance().getWithLog(AccountSafeActivity.this, new ContractStatusRequest(AccountSafeActivity.this));
        }
    }


    /**
     * Public so a reply handler can report real-name status; the label and realNameVerified always
     * change together.
     */
    public void setRealNameState(BoolDataDao state) {
        if (state.isData()) {
            realNameVerified = true;
            tvOcrStates.setText("已实名");
        } else {
            tvOcrStates.setText("未实名");
            realNameVerified = false;
        }
    }

    /**
     * Data true shows the modify-password label and routes taps to ChangePassWordPage; false shows
     * the set-password label and routes them to SettingPasswordActivity.
     */
    public void setPasswordState(BoolDataDao data) {
        if (data.isData()) {
            passwordSet = true;
            setOrModifyTv.setText("修改密码");
        } else {
            setOrModifyTv.setText("设置密码");
            passwordSet = false;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each case acts only when ResourceUtil.isFastClick() returns false, while the analytics
        // call after the switch runs for every click, including ignored ones.
        switch (view.getId()) {
            case R.id.user_smrz_lin:
                if (!ResourceUtil.isFastClick()) {
                    if (realNameVerified) {
                        ToastUtil2.showAppToast("已实名");
                    } else {
                        HttpManager.getInstance().getWithLog(AccountSafeActivity.this, new OcrSignRequest(this, "AccountSafe"));
                    }
                }
                break;
            case R.id.genghuanmobile_panel:
                if (!ResourceUtil.isFastClick()) {
                    // Example: if PrefsUtil held a non-empty mobile at initView, mobileBound is
                    // true and ChangeMobilePage opens; if it held an empty one,
                    // BindPhoneNumActivity opens.
                    if (mobileBound) {
                        openActivity(ChangeMobilePage.class);
                    } else {
                        openActivity(BindPhoneNumActivity.class);
                    }
                }
                break;
            case R.id.xiugaipsw_panel:
                if (!ResourceUtil.isFastClick()) {
                    if (passwordSet) {
                        openActivity(ChangePassWordPage.class);
                    } else {
                        openActivity(SettingPasswordActivity.class);
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Public entry that shows an error text in an IdCardErrorDialog tagged "AccountSafe", the same
     * tag this screen passes to OcrSignRequest.
     */
    public void showMessageDialog(String error) {
        new IdCardErrorDialog(this, error, "AccountSafe").show();
    }


    /**
     * Adds nothing to the superclass, so the flags and labels are not refreshed when the pages
     * opened by onClick return here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to UMShareAPI so the share SDK receives results of screens
        // launched from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
