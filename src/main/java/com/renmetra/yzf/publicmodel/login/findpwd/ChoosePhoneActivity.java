/*
 * initView fills the shared choose-account layout from the intent, relabels the login button with
 * next_step_str, and lets AccountListAdapter record the ticked id in selectedUserId. That button
 * then posts a FindPwdVerifyRequest with the auth code and the id, while cancel only closes the
 * screen.
 */
package com.renmetra.yzf.publicmodel.login.findpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.dao.ChooseAccountDao;
import com.renmetra.yzf.publicmodel.login.findpwd.request.FindPwdVerifyRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码, account choice: the account found has no mobile of its own, so the user ticks the
 * account (listed by mobile) whose mobile gets the code (extras "authCode", "listaccount").
 */
public class ChoosePhoneActivity extends AbsBaseActivity {

    /**
     * Id of the ticked account, written by AccountListAdapter; null until one is ticked.
     */
    public String selectedUserId;

    private String authCode;

    @Override
    public int getLayoutId() {
        // This is the same layout as the login account choice, so the view ids used below belong
        // to it.
        return R.layout.activity_choose_account;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTv)).setText(R.string.choose_account_str);
        authCode = getIntent().getStringExtra("authCode");
        // Unchecked cast; a missing extra yields null, which is replaced by an empty list so the
        // adapter never gets null.
        List<ChooseAccountDao> accounts = (List<ChooseAccountDao>) getIntent().getSerializableExtra("listaccount");
        AccountListAdapter adapter = new AccountListAdapter(this);
        ((ListView) findViewById(R.id.choose_account_list)).setAdapter(adapter);
        adapter.setItems(accounts == null ? new ArrayList<ChooseAccountDao>() : accounts);

        findViewById(R.id.choose_account_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView nextView = (TextView) findViewById(R.id.choose_account_login);
        // Only the label changes; this step sends a verify request, not a login.
        nextView.setText(R.string.next_step_str);
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null and empty both mean no row is ticked, so no request goes out and only a
                // toast is shown.
                if (TextUtils.isEmpty(selectedUserId)) {
                    showToast(R.string.please_choose_account_str);
                    return;
                }
                HttpManager.getInstance().repost(ChoosePhoneActivity.this,
                        new FindPwdVerifyRequest(ChoosePhoneActivity.this, authCode, selectedUserId));
            }
        });
    }
}
