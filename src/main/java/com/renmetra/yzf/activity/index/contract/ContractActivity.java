/*
 * Shows the user's contracts in three tabbed pages, which are built only after a contract status
 * event arrives. initView sets up the title bar, registers for events, finds the views and sends a
 * contract status request. onEvent builds the fragments and titles when an EventMessage with code
 * 1202 arrives, and also closes the dialog opened by showRealNameDialog if one is showing. That
 * dialog is kept in a field so onEvent and onDestroy can dismiss it.
 */
package com.renmetra.yzf.activity.index.contract;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.fragment.AllContractFragment;
import com.renmetra.yzf.activity.index.contract.fragment.SignContractFragment;
import com.renmetra.yzf.activity.index.contract.fragment.UnSignContractFragment;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.base.ContractPagerAdapter;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.ocr.request.ContractStatusRequest;
import com.renmetra.yzf.view.dialog.OcrUploadDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ContractActivity extends AbsBaseActivity {

    public static String CONTRACT_TYPE = "1";

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private TextView titleTv;
    private OcrUploadDialog realNameDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void initView() {
        initTitleBar();
        registerEventBus();
        // initViews must run before any 1202 event is handled, since onEvent uses viewPager and
        // tabLayout.
        initViews();
        HttpManager.getInstance().getWithLog(this, new ContractStatusRequest(this));
    }

    private void initViews() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        TextView tvConfirm = (TextView) findViewById(R.id.right_text);
        tabLayout = (TabLayout) findViewById(R.id.tl_contract);
        viewPager = (ViewPager) findViewById(R.id.vp_contract_list);
        titleTv.setText(R.string.dzht_str);
        tvConfirm.setText("签章管理");
        // The right-hand title button opens QianZhangListActivity.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                openActivity(QianZhangListActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showRealNameDialog() {
        String msg = "您使用的当前账号还没有完成实名认证，为了确保合同签署的安全有效性，" +
                "请您完成实名认证后进行合同相关操作。 ";
        // Each call creates a new dialog and keeps only the latest reference, which is the one
        // later dismissed.
        realNameDialog = new OcrUploadDialog(this, msg, "Contract");
        realNameDialog.show();

    }


    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        if (message.getCode() == 1202) {
            //合同状态返回弹框消失，加载fragment
            if (realNameDialog != null) {
                realNameDialog.dismiss();
            }
            // Titles pair with fragments by list index, so both lists must be filled in the same
            // order before the adapter is built. The TabLayout is linked only after the adapter is
            // set.
            fragments.add(new AllContractFragment());
            fragments.add(new SignContractFragment());
            fragments.add(new UnSignContractFragment());
            pageTitles.add("全部");
            pageTitles.add("已签署");
            pageTitles.add("待签署");
            ContractPagerAdapter adapter = new ContractPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-open dialog from outliving the destroyed activity's
        // window; the null check covers the case where no dialog was shown.
        if (realNameDialog != null) {
            realNameDialog.dismiss();
            realNameDialog = null;
        }
    }
}
