package com.renmetra.yzf.activity.index.kp.callback;

import com.renmetra.yzf.activity.index.kp.KpAddActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Submits the invoice application of KpAddActivity (operate 15, beside the goods operates 11-14 of
 * the same action): invoice type, buyer id, goods lines and remark. On success the form is
 * cleared; the server message is shown either way.
 */
public class KpSubmitCallback extends JsonResponseHandler {
    private KpAddActivity activity;

    public KpSubmitCallback(KpAddActivity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.BILL_BUSI_ACTION;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "15");
        // 发票类型: 0 专票, 1 普票, KpAddActivity.dzFpType 电子发票
        params.put("fplx", String.valueOf(activity.kpType));
        // 购买方(客户) id
        params.put("khid", activity.customerId);
        params.put("dos", String.valueOf(activity.dosType));
        // 商品明细 json
        params.put("spmx", activity.buildGoodsJson());
        params.put("bz", activity.kpAddRemarkEdit.getText().toString().trim());
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult result = ResponseParser.parseDataResult(responseBody);
        activity.showToast(result.getMsg());
        if (ResultCode2.CODE_NONE.equals(result.getCode())) {
            activity.clearForm();
        }
    }
}
