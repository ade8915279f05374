/*
 * The signed tab: the list request asks for qrytype 3.
 */
package com.renmetra.yzf.activity.index.contract.fragment;

/**
 * Signed contracts.
 */
public class SignContractFragment extends BaseContractFragment {

    @Override
    protected String getQryType() {
        return "3";
    }
}
