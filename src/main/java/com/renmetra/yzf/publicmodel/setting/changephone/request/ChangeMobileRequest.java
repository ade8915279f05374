/*
 * Submits a mobile-number change and handles the reply: getParams reads the new number and the SMS
 * code from the page, and onSuccess parses the body into an ApiResult. handleResult then either
 * shows the server message or, on CODE_NONE, stores the new number and relaunches the app for a
 * fresh login.
 */
package com.renmetra.yzf.publicmodel.setting.changephone.request;

import android.content.Intent;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.setting.changephone.ChangeMobilePage;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ChangeMobileRequest extends JsonResponseHandler {
    ChangeMobilePage page;

    public ChangeMobileRequest(ChangeMobilePage page) {
        super(page);
        this.page = page;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("ph", page.changeMobileEdit.getContent());
        params.put("operate", "2041");
        // The code is trimmed, but the phone number is sent as getContent returns it.
        params.put("idfy", page.msgCodeEdit.getText().toString().trim());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public String getUrl() {
        return "https://dc.service.example/app/usersvlt!doAction.action";
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // The superclass handler runs before parsing, so it runs ahead of any toast or restart.
        super.onSuccess(statusCode, headers, response);
        ApiResult result = ResponseParser.parseResult(response);
        handleResult(result);
    }

    private void handleResult(ApiResult result) {
        if (result.getCode().equals(ResultCode2.CODE_NONE)) {
            String reLogin = page.getResources().getString(R.string.please_re_login_str);
            page.showToast(result.getMsg() + reLogin);
            // This is written before startActivity, so the new account value is already stored
            // when the relaunched activities start.
            PrefsUtil.putLoginString("account", page.changeMobileEdit.getContent());
            Intent intent = page.getPackageManager().getLaunchIntentForPackage("com.renmetra.yzf");
            // Clear-task removes the activities already on the app's task, so Back cannot return
            // to the old screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("tologin", "yes");
            page.startActivity(intent);
        } else {
            page.showToast(result.getMsg());
        }
    }
}
