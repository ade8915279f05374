/*
 * Shows all orders of the current account in a paged list with pull-to-refresh. initView registers
 * for events, sets up the list and adapter, and starts the first load. Refresh, reload and
 * load-more each set loadingMore and call loadData, which posts a request whose page depends on
 * that flag and on currentPage. parseResponse then replaces orders or appends to them and updates
 * the LoadingLayout status. OrderBean events from EventBus update matching entries in place.
 */
package com.renmetra.yzf.activity.mine.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.BaseOrderFragment;
import com.renmetra.yzf.activity.mine.order.OrderBean;
import com.renmetra.yzf.activity.mine.order.adapter.MineOrderAdapter;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.LoadingLayout;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AllOrderFragment extends BaseOrderFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    private MineOrderAdapter adapter;
    private List<OrderBean> orders;
    /**
     * Number of the last page held in orders; refreshList resets it to 0 and each appended page
     * raises it by one.
     */
    private int currentPage = 0;
    /**
     * Set by each trigger before loadData and read again when the response arrives, so it chooses
     * both the requested page and whether results replace or extend the list.
     */
    private boolean loadingMore;


    @Override
    public Object getLayoutId() {
        return R.layout.fragment_order_common;
    }

    @Override
    public void setListeners() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                loadData();
            }
        });
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadingMore = false;
                mLoading.setStatus(3);
                loadData();
            }
        });
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so OrderBean events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().register(this);
        mLoading.setStatus(3);
        orders = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineOrderAdapter(getActivity(), orders);
        mRecyclerView.setAdapter(adapter);
        // 设置下拉刷新和上拉加载的进度样式
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        loadData();
    }

    private void loadData() {
        HttpManager.getInstance().post(getActivity(), "https://service.example/app/busihandlesvlt!doBusiAction.action", buildRequestParams(), new JsonResponseHandler(getActivity(), false, false) {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] rawJsonResponse) {
                super.onSuccess(statusCode, headers, rawJsonResponse);
                // Status 0 is set on every HTTP success before parsing; parseResponse may then
                // change it to 1 or 2.
                mLoading.setStatus(0);
                parseResponse(new String(rawJsonResponse));
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                // The current mode is passed to BaseOrderFragment.finishLoading, and status 2
                // marks the transport failure.
                finishLoading(mRecyclerView, loadingMore);
                mLoading.setStatus(2);
            }
        });
    }

    private void parseResponse(String rawJsonResponse) {
        try {
            JSONObject object = new JSONObject(rawJsonResponse);
            String resCode = object.optString("rescode");
            String resMsg = object.optString("resmsg");
            // Only a rescode equal to ResultCode2.CODE_NONE counts as success. In that case resmsg
            // holds the order array as JSON text; otherwise resmsg is the message shown in the
            // toast.
            if (ResultCode2.CODE_NONE.equals(resCode)) {
                List<OrderBean> data = new Gson().fromJson(resMsg, new TypeToken<List<OrderBean>>() {
                }.getType());
                // data is null when resmsg is empty, and both helpers then leave orders unchanged.
                if (!loadingMore) {
                    refreshList(data);
                } else {
                    appendList(data);
                }
            } else {
                ToastUtil2.showAppToast(resMsg);
                finishLoading(mRecyclerView, loadingMore);
                mLoading.setStatus(1);
            }
        } catch (Exception e) {
            // Malformed JSON, in either the envelope or the array, lands here and is handled like
            // a network failure, with status 2.
            finishLoading(mRecyclerView, loadingMore);
            mLoading.setStatus(2);
        }
    }

    private void refreshList(List<OrderBean> data) {
        if (data != null) {
            orders.clear();
            orders.addAll(data);
            mRecyclerView.refreshComplete();
            adapter.notifyDataSetChanged();
            currentPage = 0;
        }
    }

    private void appendList(List<OrderBean> data) {
        if (data != null) {
            orders.addAll(data);
            // rows is 10, so a short page marks the end. For example, 7 items turn load-more off;
            // exactly 10 keep it on, and a later page of 0 items turns it off.
            if (data.size() < 10) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
            // the page just appended is the next one after currentPage
            currentPage++;
        }
    }

    private RequestParams buildRequestParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "95");
        params.put("account_id", PrefsUtil.getAccountId());
        params.put("corp", PrefsUtil.getCorp());
        params.put("tcorp", PrefsUtil.getTcorp());
        params.put("rows", Integer.valueOf(10));
        // A refresh always asks for page 0, while load-more asks for currentPage + 1; for example,
        // page 3 once pages 0 to 2 are loaded.
        params.put("page", Integer.valueOf(loadingMore ? currentPage + 1 : 0));
        // This tab sends an empty state, whereas the completed and refund tabs send "2" and "100".
        params.put("state", "");
        return RequestParamsBuilder.withCorpParams(params);
    }


    @Override
    public String getTitle() {
        return "全部";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderBean bean) {
        ToastUtil2.showAppToast("orderBean:" + bean);
        //找到对应的orderBean,改状态 并刷新UI
        for (OrderBean l : orders) {
            if (bean.equals(l)) {
                l.setState("5");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
