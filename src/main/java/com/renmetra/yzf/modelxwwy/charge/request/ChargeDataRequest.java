/*
 * Requests charge records using operate 305, 15 rows, btype "0", a time value and a customer name.
 * The request goes to the relative action path that getUrl returns. The response handlers put the
 * calling fragment into its content, empty or error state, and pass the records to the list
 * fragment or the detail fragment.
 */
package com.renmetra.yzf.modelxwwy.charge.request;

import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.modelxwwy.charge.model.ChargeData;
import com.renmetra.yzf.modelxwwy.charge.ui.fragment.ChargeDetailFragment;
import com.renmetra.yzf.modelxwwy.charge.ui.fragment.ChargeListFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChargeDataRequest extends AbsBaseAPIRequest<AbsBaseFragment, ArrayList<ChargeData>> {

    /**
     * Sends an empty time and passes true to the base constructor. The constructor that takes a
     * time uses the one-argument base constructor instead.
     */
    public ChargeDataRequest(AbsBaseFragment callback, String cusName) {
        super(callback, true);
        addParam("operate", 305);
        addParam("rows", "15");
        addParam("btype", "0");
        addParam("time", "");
        addParam("cusname", cusName);
    }

    public ChargeDataRequest(AbsBaseFragment callback, String time, String cusName) {
        super(callback);
        addParam("operate", 305);
        addParam("rows", "15");
        addParam("btype", "0");
        addParam("time", time);
        addParam("cusname", cusName);

    }

    /**
     * Only null data leads to the empty state; an empty list still shows content.
     * ChargeListFragment receives the whole list, even an empty one. ChargeDetailFragment gets
     * just the first element, and is skipped when the list is empty. Any other fragment type gets
     * only the state change.
     */
    @Override
    public void onSuccess(AbsBaseFragment baseFragment, int action, ArrayList<ChargeData> data, String msg,
                          JSONObject response) {
        if (baseFragment != null) {
            if (data != null) {
                baseFragment.showPageState(AbsBaseFragment.STATE_CONTENT);
                if (baseFragment instanceof ChargeListFragment) {
                    ((ChargeListFragment) baseFragment).onDataLoaded(data);
                } else if (baseFragment instanceof ChargeDetailFragment && !data.isEmpty()) {
                    ((ChargeDetailFragment) baseFragment).showChargeData(data.get(0));
                }
            } else {
                baseFragment.showPageState(AbsBaseFragment.STATE_EMPTY);
            }
        }
    }

    @Override
    public void onFailure(AbsBaseFragment baseFragment, int action, ArrayList<ChargeData> data, String errorMessage) {
        if (baseFragment != null) {
            baseFragment.showPageState(AbsBaseFragment.STATE_ERROR);
        }
    }

    /**
     * Progress updates are ignored, and no page state changes while the transfer runs.
     */
    @Override
    public void onProgress(AbsBaseFragment baseFragment, long total, long current) {

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }


}
