/*
 * Deletes one Goods on the server with an "operate" 14 call keyed by its id. On a CODE_NONE reply
 * it removes that same object from the GoodsListActivity. The reply message is toasted before the
 * code is checked, and any other code leaves the list unchanged. Exceptions raised while handling
 * the reply are printed and swallowed.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods.b;

import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.activity.index.tax_raise_.goods.GoodsListActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class GoodsDeleteRequest extends JsonResponseHandler {
  private Goods goods;
  private GoodsListActivity activity;

  public GoodsDeleteRequest(GoodsListActivity activity, Goods goods) {
    super(activity, true);
    this.activity = activity;
    this.goods = goods;
  }

  @Override
  public String getUrl() {
    return "https://appapi.example" + ApiUrls.BILL_BUSI_ACTION;
  }

  @Override
  public RequestParams getParams() {
    RequestParams params = new RequestParams();
    params.put("operate", "14");
    params.put("id", goods.getId());
    return RequestParamsBuilder.withCorpParams(params);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    super.onSuccess(statusCode, headers, responseBody);
    handleResponse(ResponseParser.parseDataResult(responseBody));
  }

  private void handleResponse(ApiResult result) {
    try {
      activity.showToast(result.getMsg());
      if (result.getCode().equals(ResultCode2.CODE_NONE)) {
        // Removal happens only after the server confirms, and the Goods handed to removeGoods is
        // the instance the constructor received.
        activity.removeGoods(goods);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
