/*
 * Shows one contract's detail screen. start packs the contract string, company name and company
 * code into an Intent. initView reads them back, fills the two header text views and passes the
 * contract string to a ContractDetailFragment in its container, under the same extraContractData
 * key in the fragment's arguments.
 */
package com.renmetra.yzf.modelxwwy.managereport.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.managereport.ui.fragment.ContractDetailFragment;

public class ContractInfoDetailActivity extends AbsBaseActivity {
    public static String extraContractData = "extra_contract_data";
    public static String extraContractCorpName = "extra_contract_corp_name";
    public static String extraContractCorpBm = "extra_contract_corp_bm";
    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tv_contract_detail_corp_name)
    TextView tvContractDetailCorpName;
    @BindView(R.id.tv_contract_detail_corpbm)
    TextView tvContractDetailCorpbm;

    /**
     * Context.getDrawable(int) exists only from API 21, which is why this annotation is needed.
     */
    @RequiresApi(api = 21)
    @Override
    public void initView() {
        titleTextView.setText("合同详情");
        titleBar.setBackground(getDrawable(R.color.transparent));

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and setText(null) then shows empty
        // text.
        setCorpInfo(intent.getStringExtra(extraContractCorpName), intent.getStringExtra(extraContractCorpBm));
        String contract_data = intent.getStringExtra(extraContractData);
        Bundle bundle = new Bundle();
        bundle.putString(extraContractData, contract_data);
        // After a configuration change the fragment manager restores the earlier fragment, so this
        // check stops a second copy being added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.container_contract_detail) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_contract_detail, Fragment.instantiate(this, ContractDetailFragment.class.getName(), bundle)).commit();
        }
    }


    public void setCorpInfo(String corpName, String corpBm) {
        tvContractDetailCorpName.setText(corpName);
        tvContractDetailCorpbm.setText(corpBm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_info_detail;
    }

    /**
     * Writes exactly the three keys that initView reads. Any of the values may be null, and
     * initView then receives null for it.
     */
    public static void start(Context context, String contract_data, String corpName, String corpBm) {
        Intent intent = new Intent(context, ContractInfoDetailActivity.class);
        intent.putExtra(extraContractData, contract_data);
        intent.putExtra(extraContractCorpName, corpName);
        intent.putExtra(extraContractCorpBm, corpBm);
        context.startActivity(intent);
    }
}
