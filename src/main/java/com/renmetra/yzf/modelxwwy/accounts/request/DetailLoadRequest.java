/*
 * Loads the detail of one customer entry into a DetailFragment with operate 1102. On success the
 * parsed DetailInfo goes straight to showDetail; on failure only a toast is shown, and the
 * fragment's state is left as it was.
 */
package com.renmetra.yzf.modelxwwy.accounts.request;

import com.renmetra.yzf.modelxwwy.accounts.data.DetailInfo;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.DetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

public class DetailLoadRequest extends AbsBaseAPIRequest<DetailFragment,DetailInfo> {

    public DetailLoadRequest(DetailFragment f, String corpKid) {
        // The short form sends only corpk_id and uses the base class's one-argument constructor.
        super(f);
        addParam("operate", 1102);
        addParam("corpk_id", corpKid);
    }

    public DetailLoadRequest(DetailFragment f,String corpKid ,int year,int month,String id) {
        super(f, true);
        addParam("operate", 1102);
        addParam("corpk_id", corpKid);
        // Unlike the list query, year and month are always sent here, even when they are 0.
        addParam("year", String.valueOf(year));
        addParam("month", String.valueOf(month));
        addParam("id", id);
    }

    @Override
    public void onSuccess(DetailFragment detailFragment, int requestCode, DetailInfo data, String msg, JSONObject response) {
        // There is no null check here: showDetail receives whatever the base class parsed.
        detailFragment.showDetail(data);
    }

    @Override
    public void onFailure(DetailFragment detailFragment, int requestCode, DetailInfo errorCode, String errorMsg) {
        ToastUtil2.showAppToast(errorMsg);
    }

    @Override
    public void onProgress(DetailFragment detailFragment, long done, long total) {

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
