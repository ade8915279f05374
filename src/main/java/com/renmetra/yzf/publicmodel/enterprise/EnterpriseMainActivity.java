package com.renmetra.yzf.publicmodel.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseDao;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.publicmodel.enterprise.modify.ModifyCorpIndustryActivity;
import com.renmetra.yzf.publicmodel.enterprise.modify.ModifyCorpTypeActivity;
import com.renmetra.yzf.publicmodel.enterprise.modify.ModifyEnterpriseActivity;
import com.renmetra.yzf.publicmodel.enterprise.request.FetchEnterpriseInfoRequest;
import com.renmetra.yzf.publicmodel.enterprise.requests.EnterpriseMainLoader;
import com.renmetra.yzf.util.PrefsUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业信息 of the current company, in two tabs: 基本信息 (the company as the account sees it:
 * name, e-mail, phone, credit code; EnterpriseMainLoader) and 开票信息 (the profile the invoices
 * use; FetchEnterpriseInfoRequest, which keeps it in the dzfconfig prefs). A tap on the name,
 * credit code, legal person, industry, nature or region row of the second tab edits it; the values are read
 * back from the prefs when the screen returns. tv_look_picture shows the licence pictures, and
 * the 营业执照 row the profile's business licence full size, to replace it.
 */
public class EnterpriseMainActivity extends SuperActivity {

    TextView titleTextView;
    TextView tvJbTab;
    TextView tvJbLine;
    LinearLayout linJibenBtn;
    TextView tvKpTab;
    TextView tvKpLine;
    LinearLayout linKpBtn;
    TextView tvJcName;
    TextView tvJcEmile;
    TextView tvJcPhone;
    TextView tvJcCode;
    LinearLayout linJc;
    TextView tvKpCompanyname;
    TextView tvKpOnlyCode;
    TextView tvKpFrName;
    TextView tvKpChannel;
    TextView tvKpGsxz;
    TextView tvKpQuyu;
    TextView tvKpAddress;
    TextView tvKpKankname;
    TextView tvKpBankid;
    LinearLayout linKp;

    private Unbinder unbinder;
    /**
     * The licence pictures of the company, from EnterpriseMainLoader; null until it answers.
     */
    private ArrayList<Serializable> licenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_main);
        unbinder = ButterKnife.bind(this);
        titleTextView.setText(R.string.enterprise_info_str);
        showTab(true);
        editOnClick(tvKpCompanyname, ModifyEnterpriseActivity.class, 1);
        editOnClick(tvKpOnlyCode, ModifyEnterpriseActivity.class, 2);
        editOnClick(tvKpFrName, ModifyEnterpriseActivity.class, 3);
        editOnClick(tvKpChannel, ModifyCorpIndustryActivity.class, 0);
        editOnClick(tvKpGsxz, ModifyCorpTypeActivity.class, 0);
        editOnClick(tvKpQuyu, ChooseAddressActivity.class, 0);
        findViewById(R.id.lin_kp_permit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseMainActivity.this, ShowBigImageActivity.class);
                intent.putExtra("title", getString(R.string.permit_picture_str));
                intent.putExtra("key", "permitpath");
                intent.putExtra("field", "permit");
                startActivity(intent);
            }
        });
        HttpManager.getInstance().getWithLog(this, new EnterpriseMainLoader(this));
        HttpManager.getInstance().repost(this, new FetchEnterpriseInfoRequest(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSavedProfile();
    }

    /**
     * The row holding valueView opens cls, with the field flag for ModifyEnterpriseActivity.
     */
    private void editOnClick(TextView valueView, final Class<?> cls, final int flag) {
        ((View) valueView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseMainActivity.this, cls);
                intent.putExtra("flag", flag);
                startActivity(intent);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_jiben_btn:
                showTab(true);
                break;
            case R.id.lin_kp_btn:
                showTab(false);
                break;
            case R.id.tv_look_picture:
                Intent intent = new Intent(this, EnterprisePictureActivity.class);
                intent.putExtra("licenses", licenses);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showTab(boolean basic) {
        linJc.setVisibility(basic ? View.VISIBLE : View.GONE);
        linKp.setVisibility(basic ? View.GONE : View.VISIBLE);
        tvJbLine.setVisibility(basic ? View.VISIBLE : View.INVISIBLE);
        tvKpLine.setVisibility(basic ? View.INVISIBLE : View.VISIBLE);
        tvJbTab.setTextColor(getResources().getColor(basic ? R.color.blue_color : R.color.text_dark));
        tvKpTab.setTextColor(getResources().getColor(basic ? R.color.text_dark : R.color.blue_color));
    }

    /**
     * The company as the account sees it (EnterpriseMainLoader); null when the answer had none.
     */
    public void showEnterprise(EnterpriseItemDao enterprise) {
        if (enterprise == null) {
            return;
        }
        tvJcName.setText(enterprise.getEntName());
        if (enterprise.getBusiInfo() != null) {
            tvJcPhone.setText(enterprise.getBusiInfo().getFtel());
        }
        if (enterprise.getLicenses() != null) {
            licenses = new ArrayList<Serializable>(enterprise.getLicenses());
        }
    }

    /**
     * The profile FetchEnterpriseInfoRequest loaded and already kept in the prefs.
     */
    public void onEnterpriseLoaded(EnterpriseDao enterprise) {
        tvJcEmile.setText(enterprise.getEmail());
        tvJcCode.setText(enterprise.getSoccre());
        if (TextUtils.isEmpty(tvJcPhone.getText())) {
            tvJcPhone.setText(enterprise.getPhone());
        }
        tvKpKankname.setText(enterprise.getBankname());
        tvKpBankid.setText(enterprise.getBankaccount());
        showSavedProfile();
    }

    /**
     * The fields the edit screens change, as kept in the dzfconfig prefs.
     */
    private void showSavedProfile() {
        tvKpCompanyname.setText(PrefsUtil.getCname());
        tvKpOnlyCode.setText(PrefsUtil.getDzfString("soccre", ""));
        tvKpFrName.setText(PrefsUtil.getDzfString("legalbody", ""));
        tvKpChannel.setText(PrefsUtil.getDzfString("idustry", ""));
        tvKpGsxz.setText(PrefsUtil.getDzfString("chargedept", ""));
        tvKpQuyu.setText(PrefsUtil.getDzfString("address", ""));
        tvKpAddress.setText(PrefsUtil.getDzfString("caddr", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
