/*
 * Receives the result of a WeChat Pay request. onCreate creates the WeChat API object and hands it
 * the launching intent, and onNewIntent does the same for later intents; the API then calls back
 * onResp. Only pay responses post an event or show a toast, and the activity finishes after every
 * response.
 */
package com.renmetra.yzf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.util.ToastUtil2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信支付完成后由微信打开。支付成功时发出 1209，订单详情页随即上报并显示已完成；
 * 取消或失败时提示，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when this running activity is handed a new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type skip the event and the toasts but still close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBusHelper.post(new EventMessage(1209));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil2.showAppToast("支付已取消");
            } else {
                ToastUtil2.showAppToast("支付失败，请联系客服");
            }
        }
        finish();
    }
}
