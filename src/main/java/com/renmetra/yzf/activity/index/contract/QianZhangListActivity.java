/*
 * Lists the user's seals and binds the one that is tapped. initView prepares the recycler view and
 * sends a seal list request, and the same request is reused for retry, pull-to-refresh and
 * reloadData. showSealList puts the answer in a new adapter and switches to content. On a tap it
 * stores the seal's pk_seal in selectedSealPk before sending a SealBindRequest.
 */
package com.renmetra.yzf.activity.index.contract;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.adapter.SealListAdapter;
import com.renmetra.yzf.activity.index.contract.request.QianZhangListRequest;
import com.renmetra.yzf.activity.index.contract.request.SealBindRequest;
import com.renmetra.yzf.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.view.SpacingItemDecoration;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

public class QianZhangListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {


    private XRecyclerView recyclerView;
    private RelativeLayout stateLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qianz_list;
    }

    @Override
    public void initView() {
        initRecyclerView();
        loadSealList();
    }

    private void loadSealList() {
        HttpManager.getInstance().getWithLog(this, new QianZhangListRequest(this));
    }


    private void initRecyclerView() {
        TextView tvMyTitle = (TextView) findViewById(R.id.title_tv);
        tvMyTitle.setText("签章管理");

        stateLayout = (RelativeLayout) findViewById(R.id.fra_states);
        recyclerView = (XRecyclerView) findViewById(R.id.list_view);
        recyclerView.setLoadingListener(this);
        // Load-more is switched off, so only pull-to-refresh triggers another request.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 20));
    }

    @Override
    public View getContentView() {
        // Returns stateLayout, so initRecyclerView must have run before this is asked for, or null
        // comes back.
        return stateLayout;
    }

    @Override
    public void retryLoad() {
        loadSealList();
    }

    @Override
    public void onRefresh() {
        loadSealList();
    }

    /**
     * The whole list comes in one answer, so there is never more to load.
     */
    @Override
    public void onLoadMore() {
        stopRefreshing();
    }

    /**
     * Empty until a seal is tapped; it is set just before the bind request is created with this
     * activity.
     */
    public String selectedSealPk = "";

    public void showSealList(final QianZhangListBean bean) {
        // A fresh adapter replaces the old one on every answer, so a refresh shows exactly the
        // latest list.
        final SealListAdapter adapter = new SealListAdapter(QianZhangListActivity.this, bean.getData());
        recyclerView.setAdapter(adapter);
        showContent();
        adapter.setOnItemClickListener(new SealListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position is looked up in the same list the adapter was built from.
                QianZhangListBean.DataBean item = bean.getData().get(position);
                selectedSealPk = item.getPk_seal();
                //请求接口绑定
                HttpManager.getInstance().repost(getApplicationContext(),new SealBindRequest(QianZhangListActivity.this));
            }
        });
        stopRefreshing();

    }

    /**
     * 停止刷新
     */
    public void stopRefreshing() {
        // Both indicators are closed, so one call ends either a refresh or a load-more spinner.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * 加载数据
     */
    public void reloadData() {
        loadSealList();
    }
}
