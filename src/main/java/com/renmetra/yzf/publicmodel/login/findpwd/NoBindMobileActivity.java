package com.renmetra.yzf.publicmodel.login.findpwd;

import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.util.ResourceUtil;

/**
 * Shown when the account has no bound mobile (code 30235), so the password cannot be found by
 * SMS: both buttons reach customer service on the hotline.
 */
public class NoBindMobileActivity extends AbsBaseActivity {

    TextView titleTextView;
    TextView tvNoBindPhoneCall;
    TextView tvNoBindPhoneKf;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_bind_mobile;
    }

    @Override
    public void initView() {
        titleTextView.setText(R.string.find_password_str);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_bind_phone_call:
            case R.id.tv_no_bind_phone_kf:
                ResourceUtil.callPhone(this, getString(R.string._400_num_str));
                break;
        }
    }
}
