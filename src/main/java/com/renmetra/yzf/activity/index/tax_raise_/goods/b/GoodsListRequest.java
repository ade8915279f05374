/*
 * Fetches goods for GoodsListActivity ten rows at a time with an "operate" 11 call, using
 * activity.lastId as the paging cursor. Each parsed item moves lastId to its l_ddate, so the next
 * call sends the last received row's value. Replies fill activity.goodsList, and refreshView()
 * redraws the list. The footer and load-more flags of goodsListView are set from the page size.
 * onFailure stops both the refresh and the load-more indicators.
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
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsListRequest extends JsonResponseHandler {
  private int pageType;
  private GoodsListActivity activity;

  /**
   * pageType 0 and 1 replace the list, and any other value appends. Both show the empty state
   * when no goods or an error code arrives; only pageType 1 shows the no-network state.
   */
  public GoodsListRequest(GoodsListActivity activity, boolean ishow, int pageType) {
    super(activity, ishow);
    this.activity = activity;
    this.pageType = pageType;
  }

  @Override
  public String getUrl() {
    return "https://appapi.example" + ApiUrls.BILL_BUSI_ACTION;
  }

  @Override
  public RequestParams getParams() {
    RequestParams params = new RequestParams();
    params.put("operate", "11");
    params.put("l_date", String.valueOf(activity.lastId));
    // This row count must match the 10 in the page-size check below; changing only one makes the
    // list stop early or keep asking for more.
    params.put("rows", String.valueOf(10));
    return RequestParamsBuilder.withCorpParams(params);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    super.onSuccess(statusCode, headers, responseBody);
    handleResponse(ResponseParser.parseDataResult(responseBody));
  }

  private void handleResponse(ApiResult result) {
    try {
      if (pageType == 0 || pageType == 1) {
        // The clear runs before the result code is checked, so a replacing request empties
        // goodsList even when the server reports an error.
        activity.goodsList.clear();
      }
      if (result.getCode().equals(ResultCode2.CODE_NONE)) {
        activity.showContent();

        // A missing "resmsg" array leaves result_array null, so the length call throws and the
        // catch skips every later step, including the footer update.
        JSONArray result_array = result.getData().optJSONArray("resmsg");
        List<Goods> temps = new ArrayList<>();
        int length = result_array.length();
        if (length > 0) {
          for (int i = 0; i < length; i++) {
            JSONObject obj = result_array.optJSONObject(i);
            Goods goods = JsonUtil.fromJson("" + obj, Goods.class);
            // For example, if a page's last item has l_ddate X, lastId is left at X, and the next
            // getParams() sends X as l_date.
            activity.lastId = goods.getL_ddate();
            temps.add(goods);
          }
          // a page shorter than the requested row count means there is nothing more to load
          if (temps.size() < 10) {
            // For example, a 7-row page turns both the footer and load-more off here, while
            // exactly 10 rows takes the else branch and keeps them on.
            activity.goodsListView.setFooterVis(false);
            activity.goodsListView.setCanLoadMore(false);
          } else {
            activity.goodsListView.setFooterVis(true);
            activity.goodsListView.setCanLoadMore(true);
          }
          activity.goodsList.addAll(temps);
          activity.refreshView();

        } else {
          activity.goodsListView.setFooterVis(false);
          activity.goodsListView.setCanLoadMore(false);
          if (pageType == 0 || pageType == 1){
            activity.refreshView();
          }
        }
      } else {
        activity.showToast(result.getMsg());
        if (pageType == 0 || pageType == 1){
          activity.refreshView();
        }
        activity.goodsListView.setFooterVis(false);
        activity.goodsListView.setCanLoadMore(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    super.onFailure(statusCode, headers, responseBody, error);
    // Both indicators are stopped whatever the pageType, so neither spinner keeps running after an
    // error.
    activity.goodsListView.onRefreshComplete();
    activity.goodsListView.onLoadMoreComplete();
    if (pageType == 1) {
      if (ResourceUtil.isNetworkAvailable(activity)) {
        activity.showEmpty();
      } else {
        activity.showNoNetworkView();
      }
    }
  }

}
