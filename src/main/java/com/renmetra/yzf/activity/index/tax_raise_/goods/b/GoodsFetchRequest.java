/*
 * Loads one Goods by id for UpdateGoodActivity with an "operate" 12 call. On a CODE_NONE reply,
 * the "resmsg" object is turned into a Goods through JsonUtil and handed to fillGoodsData. Any
 * other code toasts the message and shows the empty state. A failed HTTP call shows the empty
 * state when the device has network and the no-network view when it does not.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods.b;

import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.activity.index.tax_raise_.goods.UpdateGoodActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class GoodsFetchRequest extends JsonResponseHandler {
  private String goodsId;
  private UpdateGoodActivity activity;

  public GoodsFetchRequest(UpdateGoodActivity activity, String goodsId) {
    super(activity);
    this.goodsId = goodsId;
    this.activity = activity;
  }

  @Override
  public String getUrl() {
    return "https://appapi.example" + ApiUrls.BILL_BUSI_ACTION;
  }

  @Override
  public RequestParams getParams() {
    RequestParams params = new RequestParams();
    params.put("operate", "12");
    params.put("id", goodsId);
    return RequestParamsBuilder.withCorpParams(params);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    super.onSuccess(statusCode, headers, responseBody);
    handleResponse(ResponseParser.parseDataResult(responseBody));
  }

  private void handleResponse(ApiResult result) {
      try {
        if (result.getCode().equals(ResultCode2.CODE_NONE)) {
          // If "resmsg" is absent or is not an object, optJSONObject returns null and
          // temp.toString() throws; the catch then leaves the screen unchanged.
          JSONObject temp = result.getData().optJSONObject("resmsg");
          Goods goods = JsonUtil.fromJson(temp.toString(), Goods.class);
          activity.fillGoodsData(goods);
        } else {
          activity.showToast(result.getMsg());
          activity.showEmpty();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    super.onFailure(statusCode, headers, responseBody, error);
    // Network is checked when the failure arrives, so a device that lost its connection during the
    // request gets the no-network view rather than the empty one.
    if (ResourceUtil.isNetworkAvailable(activity)) {
      activity.showEmpty();
    } else {
      activity.showNoNetworkView();
    }
  }

}
