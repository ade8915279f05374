/*
 * Sends the edited invoice info and, on success, redraws the fragment's QR code. getParams reads
 * the fragment's views when the request is built, so it sends their current text. The server
 * message is toasted for every parsed response.
 */
package com.renmetra.yzf.activity.mine.kpinfo.request;

import com.renmetra.yzf.activity.mine.kpinfo.fragment.KpInfoFragment;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.AnalyticsUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class KpInfoSaveHandler extends JsonResponseHandler {

    KpInfoFragment fragment;

    public KpInfoSaveHandler(KpInfoFragment fragment) {
        super(fragment);
        // Kept so that getParams and the response handler can read and update the fragment's
        // views.
        this.fragment = fragment;
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.BILL_HANDLE_ACTION_ALT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The company name is not among the values sent; only the tax, phone, account, bank and
        // address fields and the personal mobile and email go out.
        params.put("operate", "10");
        params.put("sh", fragment.mTvShuihao.getText().toString());
        params.put("kpdh", fragment.mTvKpPhone.getText().toString());
        params.put("khzh", fragment.mTvKhAccount.getText().toString());
        params.put("khh", fragment.mTvKhh.getText().toString());
        params.put("caddr", fragment.mTvCorpAddr.getText().toString());
        params.put("grdh", fragment.personalMobileEdit.getText().toString());
        params.put("gryx", fragment.personalEmailEdit.getText().toString());
        //添加公共参数
        params = RequestParamsBuilder.withCorpParams(params);
        return params;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);

        ApiResult result = ResponseParser.parseDataResult(responseBody);
        handleSaveResponse(result);
    }

    /**
     * 处理正常请求响应
     */
    private void handleSaveResponse(ApiResult result) {
        // Logged for every parsed response, whatever its code.
        AnalyticsUtil.onEvent("kpxx_xgwc_click_");
        try {
            fragment.showToast(result.getMsg());

            // The QR code is redrawn only on CODE_NONE. A null code throws here and is caught
            // below, after the toast has already appeared.
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                fragment.refreshQrCode(false);
            }
        } catch (Exception e) {
            // Errors here are only printed; the user sees no more than the toast that may already
            // have appeared.
            e.printStackTrace();
        }
    }
}
