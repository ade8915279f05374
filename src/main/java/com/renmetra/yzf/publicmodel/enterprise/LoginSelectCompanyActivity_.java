package com.renmetra.yzf.publicmodel.enterprise;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.adapter.CompanySelectAdapter;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.yzf.publicmodel.enterprise.requests.EnterpriseListRequest;
import com.renmetra.yzf.util.ToastUtil2;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A business user signed in without a current company picks one here: pages of 20 companies,
 * pull down to reload, pull up for the next page. A tap switches to the company
 * (CompanySelectAdapter → SwitchEnterprise), which opens the business main screen; SwitchEnterprise
 * tells this screen by the "LoginSelectCompanyActivity_" in its class name.
 */
public class LoginSelectCompanyActivity_ extends AbsBaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    TextView titleTv;
    ListView selectComListView;
    /**
     * The no-company hint, over the list.
     */
    RelativeLayout states;
    SmartRefreshLayout smartrefresh;

    private CompanySelectAdapter adapter;
    /**
     * Pages start at 1. Page 1 replaces the list, later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * Size of the last page; a page under 20 is the last one.
     */
    private int lastLoadCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_select_company;
    }

    @Override
    public void initView() {
        titleTv.setText(R.string.choose_company_str);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this));
        smartrefresh.setRefreshFooter(new ClassicsFooter(this));
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        adapter = new CompanySelectAdapter(this);
        selectComListView.setAdapter(adapter);
        loadCompanies(pageIndex);
    }

    private void loadCompanies(int pageIndex) {
        HttpManager.getInstance().sendJson(this, new EnterpriseListRequest(this, "", 2, pageIndex, "login", true));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadCompanies(pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (lastLoadCount < 20) {
            smartrefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageIndex++;
            loadCompanies(pageIndex);
        }
    }

    /**
     * Called by EnterpriseListRequest with one page. An empty first page shows the no-company
     * hint; an empty later page only says there is no more.
     */
    public void showLoginCompanies(EnterpriseListDao dao) {
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
        List<EnterpriseItemDao> data = dao.getData();
        if (data == null || data.size() == 0) {
            lastLoadCount = 0;
            if (pageIndex == 1) {
                adapter.setItems(new ArrayList<EnterpriseItemDao>());
                states.setVisibility(View.VISIBLE);
            } else {
                ToastUtil2.showAppToast("没有更多数据了");
            }
            return;
        }
        lastLoadCount = data.size();
        states.setVisibility(View.GONE);
        if (pageIndex == 1) {
            smartrefresh.resetNoMoreData();
            adapter.setItems(data);
        } else {
            adapter.addItems(data);
        }
    }

    /**
     * Called by EnterpriseListRequest when a page failed (its message was toasted there). A failed
     * later page is asked for again by the next pull up.
     */
    public void onLoadFailed() {
        smartrefresh.finishRefresh(false);
        smartrefresh.finishLoadMore(false);
        if (pageIndex > 1) {
            pageIndex--;
        } else if (adapter.getCount() == 0) {
            states.setVisibility(View.VISIBLE);
        }
    }
}
