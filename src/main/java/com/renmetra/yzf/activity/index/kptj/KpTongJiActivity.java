/*
 * Lists the company's invoice applications page by page. initView builds the adapter over kpList
 * and makes the activity the list's refresh and load-more listener. initData, retryLoad, onRefresh
 * and onRestart request page 1 through loadPage, and onLoadMore requests the page after the last
 * one delivered. Each KpListRequest answers with showKpList or onLoadFailed, and both stop the
 * spinners, so initView must run before any reply arrives.
 */
package com.renmetra.yzf.activity.index.kptj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.kp.KpAddActivity;
import com.renmetra.yzf.activity.index.kptj.adapter.KpListAdapter;
import com.renmetra.yzf.activity.index.kptj.dao.Kp;
import com.renmetra.yzf.activity.index.kptj.request.KpListRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票统计: the company's invoice applications, 10 a page, with pull-to-refresh and load-more; a
 * row opens KpDetailActivity, the title's right button KpAddActivity.
 */
public class KpTongJiActivity extends AbsBaseActivity implements PullRefreshListView.OnRefreshListener,
        PullRefreshListView.OnLoadListener {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.rightImageBtn)
    ImageView rightImage;
    @BindView(R.id.kptjLayout)
    LinearLayout kptjLayout;
    @BindView(R.id.pjtongjiListView)
    PullRefreshListView pjtongjiListView;

    private ArrayList<Kp> kpList = new ArrayList<>();
    private KpListAdapter adapter;
    /**
     * This is the last page delivered by showKpList, not the last one requested. After pages 1 and
     * 2 arrive it is 2 and load-more asks for 3, while a failed load-more leaves it unchanged so
     * the next one repeats the same page.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kp_tongji;
    }

    @Override
    public View getContentView() {
        return kptjLayout;
    }

    @Override
    public void initView() {
        titleTextView.setText(R.string.kp_tongji_str);
        rightImage.setVisibility(View.VISIBLE);
        adapter = new KpListAdapter(kpList, this);
        pjtongjiListView.setAdapter(adapter);
        pjtongjiListView.setOnRefreshListener(this);
        pjtongjiListView.setOnLoadListener(this);
        pjtongjiListView.setAutoLoadMore(true);
        // The footer stays hidden until showKpList sees a full page.
        pjtongjiListView.setFooterVis(false);
    }

    @Override
    protected void initData() {
        loadPage(1, true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // an application sent from KpAddActivity shows up on return
        loadPage(1, false);
    }

    private void loadPage(int page, boolean showDialog) {
        HttpManager.getInstance().repost(this, new KpListRequest(this, page, showDialog));
    }

    /**
     * 添加开票申请
     */
    public void toAddKpActivity() {
        openActivity(KpAddActivity.class);
    }

    /**
     * A page from KpListRequest: page 1 replaces the list, later pages append. A page shorter than
     * KpListRequest.ROWS ends load-more.
     */
    public void showKpList(int page, List<Kp> list) {
        this.page = page;
        if (page == 1) {
            kpList.clear();
        }
        kpList.addAll(list);
        adapter.notifyDataSetChanged();
        // Both spinners are stopped because the reply does not say whether a refresh or a
        // load-more started it.
        pjtongjiListView.onRefreshComplete();
        pjtongjiListView.onLoadMoreComplete();
        // A full page means more may follow: 10 rows keeps load-more on, while 7 rows turns it and
        // the footer off. An error reply arrives as an empty list and also ends it.
        boolean more = list.size() >= KpListRequest.ROWS;
        pjtongjiListView.setCanLoadMore(more);
        pjtongjiListView.setFooterVis(more);
        // This is decided on the whole list, so an empty later page keeps the earlier rows on
        // screen.
        if (kpList.isEmpty()) {
            showEmptyView();
        } else {
            showContent();
        }
    }

    @Override
    public void onLoadFailed() {
        pjtongjiListView.onRefreshComplete();
        pjtongjiListView.onLoadMoreComplete();
        // The base class's failure handling runs only when no rows are shown; otherwise the rows
        // stay.
        if (kpList.isEmpty()) {
            super.onLoadFailed();
        }
    }

    @Override
    public void retryLoad() {
        loadPage(1, true);
    }

    @Override
    public void onRefresh() {
        loadPage(1, false);
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1, false);
    }
}
