/*
 * Sends the request that renames the signed-in user and, when the server answers with the no-error
 * code, saves the new name in local preferences. The network layer gets the target from getUrl and
 * the form fields from getParams. onSuccess parses the raw reply with ResponseParser. handleResult
 * then shows the server's message and updates the stored name.
 */
package com.renmetra.yzf.publicmodel.login.userinfo.updatename;

import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.login.userinfo.UpdateUserNameActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class UpdateUserNameRequest extends JsonResponseHandler {
    /**
     * Held from construction until the reply, so the name saved on success is the same value that
     * was sent.
     */
    String userName;
    UpdateUserNameActivity activity;

    public UpdateUserNameRequest(UpdateUserNameActivity activity, String userName) {
        super(activity);
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("ph", PrefsUtil.getAccount());
        params.put("uname", userName);
        params.put("cname", PrefsUtil.getCname());
        params.put("operate", "204");
        // The four fields pass through RequestParamsBuilder.withCorpParams, and its result is what
        // gets sent.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // super runs first, so the base handler's own success handling happens before this parse.
        super.onSuccess(statusCode, headers, response);
        ApiResult apiResult = ResponseParser.parseResult(response);
        handleResult(apiResult);
    }


    private void handleResult(ApiResult apiResult) {
        // The toast shows for every parsed reply, success or failure. user_name changes only when
        // the code equals ResultCode2.CODE_NONE, so a rejected rename leaves the stored name as it
        // was.
        activity.showToast(apiResult.getMsg());
        if (apiResult.getCode().equals(ResultCode2.CODE_NONE)) {
            PrefsUtil.putLoginString("user_name", userName);
        }
    }

    @Override
    public String getUrl() {
        return "https://service.example/app/usersvlt!doAction.action";
    }
}
