package com.renmetra.yzf.publicmodel.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.login.adapter.CompanyListAdapter;
import com.renmetra.yzf.publicmodel.login.dao.EntListDao;
import com.renmetra.yzf.publicmodel.login.request.ShortcutLoginRequest;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 选择公司: a login that found several companies lists them here (extras "authCode",
 * "listcompany"); the ticked one signs in with the auth code. Should the answer still hold
 * several accounts, LoginNavigator goes on to ChooseAccountActivity.
 */
public class ChooseCompanyActivity extends SuperActivity {

    TextView titleTextView;
    ListView chooseAccountList;
    TextView chooseAccountCancel;
    TextView chooseAccountLogin;

    /**
     * Id of the ticked company, written by CompanyListAdapter; null until one is ticked.
     */
    public String t;

    private String authCode;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_account);
        unbinder = ButterKnife.bind(this);
        titleTextView.setText(R.string.choose_company_str);
        authCode = getIntent().getStringExtra("authCode");
        List<EntListDao> companies = (List<EntListDao>) getIntent().getSerializableExtra("listcompany");
        CompanyListAdapter adapter = new CompanyListAdapter(this);
        chooseAccountList.setAdapter(adapter);
        adapter.setItems(companies == null ? new ArrayList<EntListDao>() : companies);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_account_cancel:
                finish();
                break;
            case R.id.choose_account_login:
                if (TextUtils.isEmpty(t)) {
                    showToast(R.string.please_choose_company_str);
                    return;
                }
                HttpManager.getInstance().repost(this, new ShortcutLoginRequest(this, authCode, null, t));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
