package com.renmetra.yzf.activity.index.contract.fragment;

/**
 * Contracts waiting to be signed.
 */
public class UnSignContractFragment extends BaseContractFragment {

    @Override
    protected String getQryType() {
        return "2";
    }
}
