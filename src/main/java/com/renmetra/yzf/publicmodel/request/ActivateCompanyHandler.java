/*
 * Asks the server how many of the logged-in user's companies await activation. When the count is
 * non-zero, a dialog offers to open MyComapnyListActivity. The dialog appears when the login
 * preference isShow is true, or when the stored lasttime is not on the same day as now. Confirming
 * clears isShow and writes the current time to lasttime, so a later non-zero count on the same day
 * shows the dialog only if isShow is set again. Failures are ignored.
 */
package com.renmetra.yzf.publicmodel.request;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.dialog.BaseCallDialog;
import com.loopj.android.http.RequestParams;

/**
 * @see {@link #getUrl()}  连接地址
 * @see {@link #getParams()}   请求参数
 * @see {@link #handleSuccess(ResponseWrapper)}  处理成功返回的参数
 */
public class ActivateCompanyHandler extends OkCodeHandler<Integer> {
    private final SuperActivity activity;

    public ActivateCompanyHandler(SuperActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.bookkeeping.example" + ApiUrls.INACTIVE_COMPANY_COUNT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The user is identified by the stored account id.
        params.add("userId", PrefsUtil.getAccountId());
        return params;
    }

    @Override
    public void handleSuccess(ResponseWrapper<Integer> header) {
        if (header.getData() != 0) {
            if (PrefsUtil.getLoginBoolean("isShow", false) ||
                    !DateUtil.isSameDayMillis("" + System.currentTimeMillis(), PrefsUtil.getLoginString("lasttime", ""))) {
                // 有待激活的公司时弹出激活提示框
                new BaseCallDialog(activity, "您有待激活的公司,立即激活") {
                    @Override
                    public void onCall() {
                        PrefsUtil.putLoginBoolean("isShow", false);
                        PrefsUtil.putLoginString("lasttime", "" + System.currentTimeMillis());
                        ActivateCompanyHandler.this.activity.openActivity(MyComapnyListActivity.class);
                    }
                }.show();
            }
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<Integer> header) {
    }
}
