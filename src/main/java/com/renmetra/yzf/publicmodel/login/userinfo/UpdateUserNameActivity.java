/*
 * Lets the user edit the stored user name and submit it. initData fills the field from PrefsUtil.
 * The confirm button runs onViewClicked, which trims the input and posts an UpdateUserNameRequest
 * only when the text is non-empty and differs from the stored name. In every other case a toast
 * explains why nothing was sent.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.userinfo.updatename.UpdateUserNameRequest;
import com.renmetra.yzf.util.PrefsUtil;

public class UpdateUserNameActivity extends AbsBaseActivity {
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.userNameEdit)
    EditText userNameEdit;
    private String userName;

    @Override
    public int getLayoutId() {
        return R.layout.update_user_name_activity;
    }

    @Override
    public void initData() {
        titleTextView.setText("个人资料");
        rightBtn.setText("确定");
        // Used only to prefill the field; an empty stored name leaves the edit box blank.
        userName = PrefsUtil.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            userNameEdit.setText(userName);
        }
    }

    /**
     * 保存修改的用户名称
     */
    @OnClick(R.id.right_btn)
    public void onViewClicked() {
        String s = userNameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            // Compared against the value stored now, not the one read in initData. For example, "
            // Tom " is trimmed to "Tom" and rejected if "Tom" is already saved.
            if (s.equals(PrefsUtil.getUserName())) {
                showToast(R.string.user_name_same_str);
            } else {
                HttpManager.getInstance().repost(this, new UpdateUserNameRequest(UpdateUserNameActivity.this, s));
            }
        } else {
            showToast(R.string.please_enter_user_name_str);
        }
    }

}
