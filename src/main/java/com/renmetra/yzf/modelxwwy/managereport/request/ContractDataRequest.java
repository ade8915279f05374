/*
 * Sends a contract-data request to one fixed action URL and routes the parsed ContractBean back to
 * the fragment that started it. Both constructors add the same parameters, with rows fixed at 10
 * and operate fixed at 602. They differ only in the time value and in which base constructor they
 * call. The callbacks check the fragment's concrete type to pick a list callback or a detail
 * callback.
 */
package com.renmetra.yzf.modelxwwy.managereport.request;

import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.modelxwwy.managereport.model.ContractBean;
import com.renmetra.yzf.modelxwwy.managereport.ui.fragment.ContractDetailFragment;
import com.renmetra.yzf.modelxwwy.managereport.ui.fragment.ContractInfoFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;

public class ContractDataRequest extends AbsBaseAPIRequest<AbsBaseFragment, ContractBean> {

    /**
     * Sends time as an empty string and passes true plus a loading text to the base class, unlike
     * the second constructor.
     */
    public ContractDataRequest(AbsBaseFragment fragment, String year, String cusName,String contractId) {
        super(fragment, true, "加载中...");
        addParam("rows", "10");
        addParam("time", "");
        addParam("year", year);
        addParam("cusname", cusName);
        addParam("operate",602);
        addParam("contractid", contractId);
    }
    public ContractDataRequest(AbsBaseFragment fragment, String year, String time, String cusName,String contractId) {
        super(fragment);
        addParam("rows", "10");
        addParam("time", time);
        addParam("year", year);
        addParam("cusname", cusName);
        addParam("operate",602);
        addParam("contractid", contractId);
    }
    /**
     * A null body does nothing at all, not even onFailure. The two type checks are independent, so
     * a fragment of any other type gets no callback.
     */
    @Override
    public void onSuccess(AbsBaseFragment absBaseFragment, int i, ContractBean data, String s, JSONObject jsonObject) {
        if(null!=data){
            if(absBaseFragment instanceof ContractInfoFragment){
                ((ContractInfoFragment)absBaseFragment).onDataLoaded(data.getDataList());
            }
            if(absBaseFragment instanceof ContractDetailFragment) ((ContractDetailFragment)absBaseFragment).showContract(data);
        }
    }
    /**
     * Uses else-if, so only the first matching type is called; any other fragment type hears
     * nothing.
     */
    @Override
    public void onFailure(AbsBaseFragment absBaseFragment, int i, ContractBean data, String s) {
        if(absBaseFragment instanceof ContractInfoFragment){
            ((ContractInfoFragment)absBaseFragment).onLoadFailed();
        }else if(absBaseFragment instanceof ContractDetailFragment){
            ((ContractDetailFragment)absBaseFragment).showError();
        }
    }
    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onProgress(AbsBaseFragment absBaseFragment, long current, long count) {

    }
}
