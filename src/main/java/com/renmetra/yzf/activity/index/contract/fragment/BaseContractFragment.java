package com.renmetra.yzf.activity.index.contract.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.activity.index.contract.QueRenActivity;
import com.renmetra.yzf.activity.index.contract.bean.BaseStateBean;
import com.renmetra.yzf.activity.index.contract.bean.ContractDataBean;
import com.renmetra.yzf.activity.index.contract.item.ContractItem;
import com.renmetra.yzf.activity.index.contract.request.ContractListRequest;
import com.renmetra.yzf.activity.index.contract.request.ContractStatusRequest;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.SpacingItemDecoration;
import com.renmetra.yzf.view.dialog.ContractPopDialog;
import com.renmetra.yzf.view.dialog.MakeContractDialog;

import java.util.List;

/**
 * One tab of the contract list. The tabs differ only in the qrytype they ask for. A signed
 * contract opens at once; any other one first asks for the seal status ("0"): without a seal the
 * user is sent to the seal screen (ContractPopDialog), and after confirming there ("1") without a
 * signature, to the signature pad (MakeContractDialog).
 */
public abstract class BaseContractFragment extends AbsBaseRecyclerListFragment {

    /**
     * The row last tapped, opened once the status answer allows it.
     */
    private ContractDataBean selectedContract;

    /**
     * The qrytype this tab sends.
     */
    protected abstract String getQryType();

    @Override
    protected void loadData(Bundle savedState) {
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(0, 20));
        loadContractList();
    }

    @Override
    protected int getListMode() {
        return PULL_REFRESH_MODE;
    }

    @Override
    protected void onRefresh() {
        loadContractList();
    }

    private void loadContractList() {
        HttpManager.getInstance().repost(getContext(), new ContractListRequest(this, getQryType()));
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new ContractItem();
    }

    /**
     * 2 empty, 3 list shown, 4 failed.
     */
    public void setLoadState(int state) {
        if (state == STATE_ERROR) {
            onLoadFailed();
        } else if (state == STATE_EMPTY) {
            onDataLoaded(null);
        } else {
            showPageState(state);
        }
    }

    public void showContractList(List<ContractDataBean> list) {
        onDataLoaded(list);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        super.onItemClick(view, item, position);
        selectedContract = (ContractDataBean) item;
        if (selectedContract.getIstatus() == 3) {
            openContract();
        } else {
            HttpManager.getInstance().getWithLog(getActivity(), new ContractStatusRequest(this, "0"));
        }
    }

    /**
     * Answer to the seal status: without a seal, offer to set one up.
     */
    public void onOtherStatusResult(BaseStateBean result) {
        if (result.getData()) {
            openContract();
        } else {
            new ContractPopDialog(this).show();
        }
    }

    /**
     * Answer after the seals were confirmed: without a signature, offer to draw one.
     */
    public void onStatusOneResult(BaseStateBean result) {
        if (result.getData()) {
            openContract();
        } else {
            new MakeContractDialog(getActivity()).show();
        }
    }

    /**
     * Opens the contract: its status under "" and its id under "extra", as QueRenActivity reads
     * them. Its updatets is kept for the sign request.
     */
    private void openContract() {
        if (selectedContract == null || getActivity() == null) {
            return;
        }
        PrefsUtil.putDzfString("updatets", selectedContract.getUpdatets());
        Intent intent = new Intent(getActivity(), QueRenActivity.class);
        intent.putExtra("", selectedContract.getIstatus());
        intent.putExtra("extra", selectedContract.getEcontractid());
        startActivity(intent);
    }
}
