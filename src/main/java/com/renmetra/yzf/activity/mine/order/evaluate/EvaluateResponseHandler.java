/*
 * Carries out one server call for OrderEvaluateActivity by supplying a fixed URL and request
 * parameters. On success it passes a parsed result to showResult, and on failure it calls
 * onLoadFailed.
 */
package com.renmetra.yzf.activity.mine.order.evaluate;

import com.renmetra.yzf.activity.mine.order.OrderEvaluateActivity;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class EvaluateResponseHandler extends JsonResponseHandler {


    private OrderEvaluateActivity activity;


    public EvaluateResponseHandler(OrderEvaluateActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The base handling runs before the activity sees the parsed result, so any shared
        // reaction to the response comes first.
        super.onSuccess(statusCode, headers, responseBody);
        activity.showResult(ResponseParser.parseResult(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        activity.onLoadFailed();
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "94");
        // The operate value is set before withCorpParams, so the returned parameters carry it
        // along with whatever that builder adds.
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public String getUrl() {
        return "https://api.service.example/app/busihandlesvlt!doBusiAction.action";
    }
}
