/*
 * Fetches one page of orders for the given id and routes the result by the calling activity's
 * class name. For MyOrderActivity it shows the list and the has-next-page flag, or an empty view,
 * and then ends loading. Any other caller is cast to OrderDetailActicity and receives the list
 * only when it is non-empty. On failure, MyOrderActivity shows a tap-to-refresh empty view, and
 * every caller gets a toast with the server message.
 */
package com.renmetra.yzf.publicmodel.order.request;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.order.MyOrderActivity;
import com.renmetra.yzf.publicmodel.order.OrderDetailActicity;
import com.renmetra.yzf.publicmodel.order.bean.OrderListBean;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class OrderListRequest extends OkCodeHandler<OrderListBean> {
    private AbsBaseActivity activity;
    /**
     * Sent as currentPage; the caller picks the value and this class only passes it through.
     */
    private int page;
    private String id;

    public OrderListRequest(AbsBaseActivity activity, int page, String id) {
        super(activity, true);
        this.activity = activity;
        this.page = page;
        this.id = id;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.SPD_SERVICE_ORDER_LIST;
    }

    @Override
    public HttpEntity getEntity() {
        StringEntity entity = null;
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("currentPage", page);
            // The page size is fixed at 20 rows per request.
            map.put("pageSize", 20);
            map.put("token", PrefsUtil.getToken());
            entity = new StringEntity(new Gson().toJson(map), "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return entity;
    }

    @Override
    public void handleSuccess(ResponseWrapper<OrderListBean> responseWrapper) {
        // For MyOrderActivity, finishLoading runs after both the list branch and the empty branch.
        if (activity.getClass().getName().contains("MyOrderActivity")) {
            // getData() is dereferenced without a null check, so this path expects data on every
            // success. A null list and an empty list both lead to the empty view.
            if (responseWrapper.getData().getList() != null && responseWrapper.getData().getList().size() != 0) {
                activity.showContent();
                ((MyOrderActivity) activity).hasMore = responseWrapper.getData().isHasNextPage();
                ((MyOrderActivity) activity).showOrders(responseWrapper.getData().getList());
            } else {
                activity.setEmptyView(R.drawable.order_empty, "暂无订单记录");
                activity.showEmptyView();
            }
            ((MyOrderActivity) activity).finishLoading();
        } else {
            // For the detail screen, an empty or null list is ignored and nothing is shown.
            if (responseWrapper.getData().getList() != null && responseWrapper.getData().getList().size() != 0) {
                ((OrderDetailActicity) activity).showOrderDetail(responseWrapper.getData().getList());
            }
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<OrderListBean> responseWrapper) {
        if (activity.getClass().getName().contains("MyOrderActivity")) {
            // The text differs from the success-path empty view and asks the user to tap to
            // refresh.
            activity.setEmptyView(R.drawable.order_empty, "暂无记录点击刷新");
            activity.showEmptyView();
            ((MyOrderActivity) activity).finishLoading();

        }

        // This toast runs for every caller, including OrderDetailActicity.
        ToastUtil2.showAppToast(responseWrapper.getMessage());
    }
}
