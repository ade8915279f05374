/*
 * Sends operate 1106 for a detail entry. The caller's code goes in as qrytype and the entry's
 * auxP1 is sent as phone. Either outcome only shows a toast, and the fragment is not reloaded.
 */
package com.renmetra.yzf.modelxwwy.accounts.request;

import com.renmetra.yzf.modelxwwy.accounts.data.DetailInfo;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.DetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

public class DetailOperateRequest extends AbsBaseAPIRequest<DetailFragment,String> {
    public DetailOperateRequest(DetailFragment f, DetailInfo data,int codde) {
        super(f);
        addParam("operate", 1106);
        // With null data only the operate code is sent.
        if(data!=null){
            addParam("id", data.getId());
            addParam("qrytype", String.valueOf(codde));
            addParam("corpk_id",data.getKhid());
            addParam("phone",data.getAuxP1());
        }
    }
    @Override
    public void onSuccess(DetailFragment fragment, int requestCode, String successMsg, String msg, JSONObject response) {
        // Unlike a refresh started from DetailFragment, a success here does not reload the detail
        // or post any event.
        ToastUtil2.showAppToast(msg);
    }

    @Override
    public void onFailure(DetailFragment fragment, int requestCode, String errorCode, String errorMsg) {
        ToastUtil2.showAppToast(errorMsg);
    }

    @Override
    public void onProgress(DetailFragment fragment, long done, long total) {

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
