/*
 * Shows the details of one contract on a detail page. After the views are bound, the fragment
 * reads a contract code from its arguments and runs a ContractDataRequest built with this
 * fragment. The public showContract and showError methods then report the loaded data or a
 * failure. showContract copies the first record into the text views and passes the corporate name
 * and code up to the host ContractInfoDetailActivity. The fragment must therefore be attached to
 * that activity type.
 */
package com.renmetra.yzf.modelxwwy.managereport.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.modelxwwy.managereport.model.ContractBean;
import com.renmetra.yzf.modelxwwy.managereport.request.ContractDataRequest;
import com.renmetra.yzf.modelxwwy.managereport.ui.ContractInfoDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;

import java.util.List;

/**
 * 合同信息Fragment
 */

public class ContractDetailFragment extends AbsBaseFragment {

    @BindView(R.id.tv_contract_detail_qddate)
    TextView tvContractDetailQddate;
    @BindView(R.id.tv_contract_detail_contractbm)
    TextView tvContractBm;
    @BindView(R.id.tv_contract_detail_startdate)
    TextView tvContractDetailStartdate;
    @BindView(R.id.tv_contract_detail_allmoney)
    TextView tvContractDetailAllmoney;
    @BindView(R.id.tv_contract_detail_htyh)
    TextView tvContractDetailHtyh;
    @BindView(R.id.tv_contract_detail_hkall)
    TextView tvContractDetailHkall;
    @BindView(R.id.tv_contract_detail_hkyh)
    TextView tvContractDetailHkyh;
    @BindView(R.id.tv_contract_detail_qkall)
    TextView tvContractDetailQkall;
    @BindView(R.id.tv_contract_detail_writedate)
    TextView tvContractDetailWritedate;
    @BindView(R.id.tv_contract_detail_type)
    TextView tv_contract_detail_type;
    @BindView(R.id.tv_contract_detail_unduerece)
    TextView tv_contract_detail_unduerece;

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        // Binding has to come first, because the bound TextView fields stay null until it runs and
        // showContract writes to them.
        ButterKnife.bind(this, view);
        loadContractDetail();
    }

    private void loadContractDetail() {
        // If there are no arguments or the key is missing, the code is an empty string, and the
        // request is still sent with it.
        String vcode = getArguments() != null ? getArguments().getString(ContractInfoDetailActivity.extraContractData, "") : "";
        RequestManager.execute(new ContractDataRequest(this, null, null, null, vcode));
    }

    public void showContract(ContractBean contractBean) {
        // The page switches to the content state before the list is checked, so a null or empty
        // list shows content with the views' previous or default text.
        showPageState(STATE_CONTENT);
        List<ContractBean.DataBean> dataBeans = contractBean.getDataList();
        if (dataBeans != null && !dataBeans.isEmpty()) {
            // Only the first record is shown, and any further records are ignored.
            ContractBean.DataBean dataBean = dataBeans.get(0);
            tvContractDetailQddate.setText(dataBean.getSigndate());
            tvContractBm.setText(dataBean.getVccode());
            tvContractDetailStartdate.setText(dataBean.getQsrq());
            // The money fields fall back to "0.00" when the value is null or empty, while the
            // date, code and type fields are set as they come.
            tvContractDetailAllmoney.setText(TextUtils.isEmpty(dataBean.getNmny()) ? "0.00" : dataBean.getNmny());
            tvContractDetailHtyh.setText(TextUtils.isEmpty(dataBean.getHyhtlm2()) ? "0.00" : dataBean.getHyhtlm2());
            tvContractDetailHkall.setText(TextUtils.isEmpty(dataBean.getYstlmny()) ? "0.00" : dataBean.getYstlmny());
            tvContractDetailHkyh.setText(TextUtils.isEmpty(dataBean.getSfyhmny()) ? "0.00" : dataBean.getSfyhmny());
            tvContractDetailQkall.setText(TextUtils.isEmpty(dataBean.getQktotalmny()) ? "0.00" : dataBean.getQktotalmny());
            tv_contract_detail_unduerece.setText(TextUtils.isEmpty(dataBean.getUnduerece()) ? "0.00" : dataBean.getUnduerece());
            tvContractDetailWritedate.setText(dataBean.getZddate());
            tv_contract_detail_type.setText(dataBean.getStypename());
            ((ContractInfoDetailActivity) getActivity()).setCorpInfo(dataBean.getCorpkna(), dataBean.getCorpkco());
        }
    }

    /**
     * Only switches the page to the error state and leaves the text views as they are.
     */
    public void showError() {
        showPageState(STATE_ERROR);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_info_detail;
    }

}
