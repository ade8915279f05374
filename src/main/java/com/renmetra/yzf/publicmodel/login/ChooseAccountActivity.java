/*
 * Reads the account list from the intent into AccountListAdapter, which writes the ticked
 * account's id into t. The login button then posts a ShortcutLoginRequest with that id and the
 * saved auth code, and cancel only closes the screen.
 */
package com.renmetra.yzf.publicmodel.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.adapter.AccountListAdapter;
import com.renmetra.yzf.publicmodel.login.dao.ChooseAccountDao;
import com.renmetra.yzf.publicmodel.login.request.ShortcutLoginRequest;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 选择账号: a login that found several accounts lists them here (extras "authCode",
 * "listaccount"); the ticked one signs in with the auth code.
 */
public class ChooseAccountActivity extends SuperActivity {

    TextView titleTextView;
    ListView chooseAccountList;
    TextView chooseAccountCancel;
    TextView chooseAccountLogin;

    /**
     * Id of the ticked account, written by AccountListAdapter; null until one is ticked.
     */
    public String t;

    private String authCode;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_account);
        unbinder = ButterKnife.bind(this);
        titleTextView.setText(R.string.choose_account_str);
        authCode = getIntent().getStringExtra("authCode");
        // Unchecked cast; a missing extra yields null, which is handled when the items are set.
        List<ChooseAccountDao> accounts = (List<ChooseAccountDao>) getIntent().getSerializableExtra("listaccount");
        AccountListAdapter adapter = new AccountListAdapter(this);
        chooseAccountList.setAdapter(adapter);
        // A missing list becomes an empty one, so the adapter never gets null and the screen
        // simply shows no rows.
        adapter.setItems(accounts == null ? new ArrayList<ChooseAccountDao>() : accounts);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_account_cancel:
                finish();
                break;
            case R.id.choose_account_login:
                // Null and empty both count as nothing chosen, so no request goes out and only a
                // toast is shown.
                if (TextUtils.isEmpty(t)) {
                    showToast(R.string.please_choose_account_str);
                    return;
                }
                // The account id goes in the third argument, and the fourth, which the company
                // screen fills, stays null.
                HttpManager.getInstance().repost(this, new ShortcutLoginRequest(this, authCode, t, null));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        unbinder.unbind();
    }
}
