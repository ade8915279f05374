/*
 * Posts operate 92 to BUSI_ACTION with the scanned code, the account and cname, through
 * RequestParamsBuilder.withCorpParams. A usable answer is converted with JsonUtil and handed to
 * ScanActivity.showInvoice. Otherwise scanning starts again on the same ScanActivity: at once
 * after a server answer, and one second after a failure.
 */
package com.renmetra.yzf.activity.index.piaoju.scan;

import com.loopj.android.http.RequestParams;
import com.renmetra.yzf.activity.index.piaoju.dao.DzfPjModel;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Sends a scanned invoice code to the server, which answers with the invoice read from it
 * (resmsg, a DzfPjModel); the scanner then shows it for confirmation. Any other answer shows its
 * message and scanning goes on.
 */
public class ScanInvoiceRequest extends JsonResponseHandler {

    /**
     * Typed as ScanActivity rather than SuperActivity, because the replies call showInvoice and
     * the scan restarts.
     */
    private final ScanActivity activity;
    private final String code;

    public ScanInvoiceRequest(ScanActivity activity, String code) {
        super(activity, true);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "92");
        params.put("qrcode", code);
        params.put("account", PrefsUtil.getAccount());
        params.put("cname", PrefsUtil.getCname());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        // An answer with no data object gives a null invoice, which takes the else branch just
        // like a missing resmsg.
        JSONObject invoice = result.getData() == null ? null : result.getData().optJSONObject("resmsg");
        // Needs both the success code and a resmsg object. A success code without resmsg still
        // shows the message and rescans.
        if (ResultCode2.CODE_NONE.equals(result.getCode()) && invoice != null) {
            activity.showInvoice(JsonUtil.fromJson(invoice.toString(), DzfPjModel.class));
        } else {
            activity.showToast(result.getMsg());
            activity.restartScan();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // The delayed restart goes through ScanActivity's handler, which clears it in onDestroy,
        // so a closed scanner does not restart.
        activity.restartScanDelayed(1000L);
    }
}
