/*
 * Asks the server to refresh one account entry with operate 1103, either from a list row or from
 * the detail screen. Both constructors send the same five parameters. The list-row version takes
 * qrytype from the row's dstate; the detail version takes it from a RemindData code. If a source
 * object is null, only operate is sent. On success the fragment's runtime type decides the
 * follow-up: the detail screen is reloaded first, and in both cases event 2020 is posted and the
 * server message is shown as a toast.
 */
package com.renmetra.yzf.modelxwwy.accounts.request;

import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.accounts.data.AccountsItemData;
import com.renmetra.yzf.modelxwwy.accounts.data.DetailInfo;
import com.renmetra.yzf.modelxwwy.accounts.data.RemindData;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.AccountsFragment;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.DetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

public class AccountsRefreshRequest extends AbsBaseAPIRequest<AbsBaseFragment,String> {
    public AccountsRefreshRequest(AccountsFragment f, boolean isDismiss,AccountsItemData data) {
        // isDismiss is passed straight to the base class; the detail constructor always passes
        // true instead.
        super(f, isDismiss);
        addParam("operate", 1103);
        if(data!=null){
            addParam("id", data.getId());
            addParam("qrytype", String.valueOf(data.getDstate()));
            addParam("corpk_id",data.getKhid());
            addParam("year", String.valueOf(data.getQyear()));
            addParam("month", String.valueOf(data.getQmonth()));
        }
    }

    public AccountsRefreshRequest(AbsBaseFragment f,DetailInfo detailInfo,RemindData data) {
        super(f, true);
        addParam("operate", 1103);
        // Both objects are needed; if either is null, the request carries only the operate code.
        if(detailInfo!=null&&data!=null){
            addParam("id", detailInfo.getId());
            addParam("qrytype", String.valueOf(data.getCode()));
            addParam("corpk_id",detailInfo.getKhid());
            addParam("year", String.valueOf(detailInfo.getQyear()));
            addParam("month", String.valueOf(detailInfo.getQmonth()));
        }
    }

    @Override
    public void onSuccess(AbsBaseFragment f, int requestCode, String successCode, String msg, JSONObject data) {
        // A fragment that is neither of these two types gets no event and no toast on success.
        if(f instanceof AccountsFragment){
            f.postEvent(new EventMessage(2020));
            ToastUtil2.showAppToast(msg);
        }else if(f instanceof DetailFragment){
            ((DetailFragment) f).reloadDetail();
            // Posted after reloadDetail, so listeners of event 2020 react while the detail reload
            // is already under way.
            f.postEvent(new EventMessage(2020));
            ToastUtil2.showAppToast(msg);
        }
    }

    @Override
    public void onFailure(AbsBaseFragment f, int requestCode, String errorCode, String errorMsg) {
        // A failure only shows a toast: no event is posted and no state changes.
        ToastUtil2.showAppToast(errorMsg);
    }

    @Override
    public void onProgress(AbsBaseFragment f, long done, long total) {

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
