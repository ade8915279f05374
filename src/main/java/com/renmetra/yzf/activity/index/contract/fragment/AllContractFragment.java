/*
 * The all-contracts tab: the list request asks for qrytype 1.
 */
package com.renmetra.yzf.activity.index.contract.fragment;

/**
 * All contracts.
 */
public class AllContractFragment extends BaseContractFragment {

    @Override
    protected String getQryType() {
        return "1";
    }
}
