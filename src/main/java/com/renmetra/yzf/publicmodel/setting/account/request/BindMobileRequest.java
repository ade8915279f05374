/*
 * Sends a mobile number and a code to the update-mobile endpoint and handles the reply for the
 * activity that sent it. The host activity is held for the whole request. On a code-200 reply
 * whose data is true, it may trigger a contract status query, shows a success toast and finishes
 * the host. Every other reply only toasts the server message.
 */
package com.renmetra.yzf.publicmodel.setting.account.request;

import android.app.Activity;

import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.yzf.publicmodel.ocr.request.ContractStatusRequest;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class BindMobileRequest extends JsonResponseHandler {

    private final Activity activity;
    private final String mobile;
    private final String pswEnc;

    public BindMobileRequest(SuperActivity activity, String mobile, String pswEnc) {
        super(activity, true);
        this.activity = activity;
        this.mobile = mobile;
        this.pswEnc = pswEnc;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.UPDATE_MOBILE;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // The value sent under "code" is the pswEnc constructor argument.
        params.put("code", pswEnc);
        return params;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // The body is decoded with the platform default charset before JSON parsing.
        String jsonStr = new String(responseBody);
        BoolDataDao resultDao = JsonUtil.fromJson(jsonStr, BoolDataDao.class);
        if (resultDao.getCode() == 200) {
            if (resultDao.isData()) {

                // This is a substring match on the fully qualified class name. A host such as
                // BindPhoneNumActivity would send ContractStatusRequest before finishing, while
                // any class whose name contains AccountSafeActivity skips it.
                if (!activity.getClass().getName().contains("AccountSafeActivity")) {
                    HttpManager.getInstance().getWithLog(activity, new ContractStatusRequest(activity));
                }
                ToastUtil2.showAppToast("绑定成功");
                activity.finish();
            } else {
                ToastUtil2.showAppToast(resultDao.getMsg());
            }
        } else {
            ToastUtil2.showAppToast(resultDao.getMsg());
        }


    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }
}
