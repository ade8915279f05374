/*
 * Hosts the accounts progress screen. initView sets the title, puts a new AccountsFragment in the
 * content area, and opens the search screen with the current period on tap. The static fields are
 * shared by every instance and read elsewhere, such as enterpriseTypeA by AccountsItem.
 */
package com.renmetra.yzf.modelxwwy.accounts.ui;

import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.AccountsFragment;

/**
 * 类描述：做账进度
 */
public class AccountsActivity extends AbsBaseActivity {

    public static int typeAll = 0;
    public static int typeIn = 1;
    public static int typeNone = -1;

    public static int enterpriseTypeA = 11;
    public static int enterpriseTypeB = 12;


    @Override
    public void initView() {
        TextView title = findViewById(R.id.common_title_tv);
        final AccountsActivity context = AccountsActivity.this;
        title.setText("做账进度");
        getSupportFragmentManager().beginTransaction().replace(R.id.accounts_contents, new AccountsFragment(), AccountsFragment.class.getSimpleName()).commit();
        // The lambda reads the static period when tapped, not when initView runs, so a later
        // setPeriod call is seen.
        findViewById(R.id.ll_search).setOnClickListener(view -> AccountsSearchActivity.Companion.start(context, period));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accounts;
    }


    public static String period = "期间";

    /**
     * A null argument is ignored, so period keeps its last non-null value.
     */
    public static void setPeriod(String period) {
        if (period != null) {
            AccountsActivity.period = period;
        }
    }

}
