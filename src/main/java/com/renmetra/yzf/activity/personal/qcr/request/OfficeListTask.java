/*
 * Fetches the current account's unsigned documents and passes the returned OfficeBean to
 * OfficeListActivity.bindOfficeBean. A missing payload or a failed request only shows the server
 * message.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import com.renmetra.yzf.activity.personal.qcr.OfficeListActivity;
import com.renmetra.yzf.activity.personal.qcr.bean.OfficeBean;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

public class OfficeListTask extends OkCodeHandler<OfficeBean> {
    private AbsBaseActivity activity;

    public OfficeListTask(AbsBaseActivity context) {
        super(context, true);
        activity = context;
    }

    @Override
    public String getUrl() {
        return "https://appapi.company.example" + ApiUrls.WX_ENTREPRENEUR_UNSIGNED_DOCS;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The account is identified only by the id read from PrefsUtil at the moment the request
        // is built.
        params.put("dzfUserId", PrefsUtil.getAccountId());
        return params;
    }

    @Override
    public void handleSuccess(ResponseWrapper<OfficeBean> response) {
        // A successful response with null data is treated like a failure: the list stays unbound
        // and the sign button stays inert.
        if (response.getData() != null) {
            ((OfficeListActivity) activity).bindOfficeBean(response.getData());
        } else {
            ToastUtil2.showAppToast(response.getMessage());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<OfficeBean> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }
}
