/*
 * Requests the detail record for one id and routes the answer back to the ProxyDetailFragment that
 * started it.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.proxypay;

import com.renmetra.yzf.modelxwwy.collectedandremitted.model.ProxyDetailInfo;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment.ProxyDetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;

public class ProxyDetailTask extends AbsBaseAPIRequest<ProxyDetailFragment, ProxyDetailInfo> {

    /**
     * Sends operate 608 with the id as corpk_id. ProxyPayTask posts to the same path with operate
     * 605, so the operate value is what tells the two calls apart.
     */
    public ProxyDetailTask(ProxyDetailFragment fragment,String id) {
        super(fragment);
        addParam("operate", 608);
        addParam("corpk_id", id);
    }

    @Override
    public void onProgress(ProxyDetailFragment fragment, long totalSize, long rate) {

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ProxyDetailFragment fragment, int flag, ProxyDetailInfo data, String msg, JSONObject responeJson) {
        // A success without parsed data changes nothing on screen and leaves the earlier page
        // state in place.
        if (data != null) {
            fragment.showDetail(data);
        }
    }

    @Override
    public void onFailure(ProxyDetailFragment fragment, int code, ProxyDetailInfo data, String msg) {
        // Every failure code, code 1 included, leads to the same error state, unlike ProxyPayTask.
        fragment.showFailed();
    }

}
