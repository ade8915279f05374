/*
 * Saves edits to an existing Goods from UpdateGoodActivity. It sends the same "operate" 13 call
 * and form fields as AddGoodRequest, plus the goods id, and toasts the reply message. On a
 * CODE_NONE reply it posts event 2005 through EventBusHelper and finishes the activity.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods.b;

import com.renmetra.yzf.activity.index.tax_raise_.goods.UpdateGoodActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class GoodsUpdateRequest extends JsonResponseHandler {
  private UpdateGoodActivity activity;
  private String goodsId;

  public GoodsUpdateRequest(UpdateGoodActivity activity, String goodsId) {
    super(activity);
    this.activity = activity;
    this.goodsId = goodsId;
  }

  @Override
  public String getUrl() {
    return "https://appapi.example" + ApiUrls.BILL_BUSI_ACTION;
  }

  @Override
  public RequestParams getParams() {
    RequestParams params = new RequestParams();
    params.put("operate", "13");
    params.put("name", activity.goodMcEdit.getText().toString().trim());
    params.put("xslx", activity.saleType);
    params.put("ggxh", activity.goodGgxhEdit.getText().toString().trim());
    params.put("jldw", activity.goodJldwEdit.getText().toString().trim());
    params.put("sl", activity.goodsSlTv.getText().toString());
    // The id is the only parameter that AddGoodRequest does not send; the URL, operate value and
    // other fields are the same.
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
      activity.showToast(result.getMsg());
      if (result.getCode().equals(ResultCode2.CODE_NONE)) {
        // AddGoodRequest also posts 2005 for type 2 before finishing, so a subscriber to this
        // event receives both outcomes.
        EventBusHelper.post(2005);
        activity.finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
