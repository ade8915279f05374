/*
 * Submits the add-good form of an AddGoodActivity as an "operate" 13 call and acts on the reply.
 * getParams() reads the form fields and saleType when the request is built, and handleResponse
 * reads them again when the reply arrives. On a CODE_NONE result with activity.type 2, it posts
 * event 2005 and closes the screen. For any other type it opens GoodsDetailActivity with a Goods
 * built from the reply's id and the form values.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods.b;

import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.activity.index.tax_raise_.goods.AddGoodActivity;
import com.renmetra.yzf.activity.index.tax_raise_.goods.GoodsDetailActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class AddGoodRequest extends JsonResponseHandler {
	private AddGoodActivity activity;

	public AddGoodRequest(AddGoodActivity activity) {
		super(activity);
		this.activity = activity;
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
		// Every request here passes its set through RequestParamsBuilder.withCorpParams.
		// GoodsUpdateRequest uses the same URL and operate value and differs only in also sending
		// id.
		return RequestParamsBuilder.withCorpParams(params);

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		handleResponse(ResponseParser.parseDataResult(responseBody));
	}

	private void handleResponse(ApiResult result) {
		try {
			// The message is toasted before the code is checked, so it shows for failures as well
			// as successes.
			activity.showToast(result.getMsg());
			if (result.getCode().equals(ResultCode2.CODE_NONE)){
				if (activity.type == 2){
					EventBusHelper.post(2005);
					activity.finish();
				} else {
					Goods goods = new Goods();
					goods.setId(result.getData().optString("id"));
					goods.setPosition(3001);
					goods.setName(activity.goodMcEdit.getText().toString().trim());
					// saleType must parse as an int; otherwise the NumberFormatException is caught
					// below and the detail screen is not opened.
					goods.setXslx(Integer.parseInt(activity.saleType));
					goods.setGgxh(activity.goodGgxhEdit.getText().toString().trim());
					goods.setJldw(activity.goodJldwEdit.getText().toString().trim());
					goods.setSl(activity.goodsSlTv.getText().toString());
					GoodsDetailActivity.start(activity, activity.type, goods);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

}
