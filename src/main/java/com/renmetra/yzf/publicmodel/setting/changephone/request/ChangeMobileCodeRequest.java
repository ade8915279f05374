package com.renmetra.yzf.publicmodel.setting.changephone.request;

import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.publicmodel.setting.changephone.ChangeMobilePage;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Asks the server to send the SMS code to the new mobile; its answer carries the code
 * ("identify"), which the page compares with the typed one before the change.
 */
public class ChangeMobileCodeRequest extends JsonResponseHandler {
    ChangeMobilePage page;

    public ChangeMobileCodeRequest(ChangeMobilePage page) {
        super(page);
        this.page = page;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("ph", page.changeMobileEdit.getContent());
        params.put("operate", "2040");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public String getUrl() {
        return "https://dc.service.example/app/usersvlt!doAction.action";
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        super.onSuccess(statusCode, headers, response);
        page.onVerifyResponse(ResponseParser.parseResult(response));
    }
}
