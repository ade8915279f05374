package com.renmetra.yzf.publicmodel.enterprise;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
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
import com.renmetra.yzf.publicmodel.login.request.CompanyListHandler;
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
 * tells this screen by the "LoginSelectCompanyActivity_" in its class name. An account without a
 * company of its own gets the sub-companies of its account instead (CompanyListHandler).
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
    private ImageView statesImage;
    private TextView statesText;

    private CompanySelectAdapter adapter;
    /**
     * Pages start at 1. Page 1 replaces the list, later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * Size of the last page; a page under 20 is the last one.
     */
    private int lastLoadCount = 0;
    /**
     * The hint shows a failed sub-company request; a tap on it loads again.
     */
    private boolean retryOnTap = false;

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
        statesImage = (ImageView) findViewById(R.id.states_image);
        statesText = (TextView) findViewById(R.id.states_text);
        states.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryOnTap) {
                    states.setVisibility(View.GONE);
                    pageIndex = 1;
                    loadCompanies(pageIndex);
                }
            }
        });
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
     * Called by EnterpriseListRequest with one page. An empty first page asks for the
     * sub-companies of the account (CompanyListHandler), which shows them or the no-company hint;
     * an empty later page only says there is no more.
     */
    public void showLoginCompanies(EnterpriseListDao dao) {
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
        List<EnterpriseItemDao> data = dao.getData();
        if (data == null || data.size() == 0) {
            lastLoadCount = 0;
            if (pageIndex == 1) {
                HttpManager.getInstance().repost(this, new CompanyListHandler(this));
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
            showStates(0, "加载失败，点击重试", true);
        }
    }

    /**
     * Called by CompanyListHandler with the sub-companies of the account, all in one answer. A tap
     * switches to one like to any company.
     */
    public void showSubCompanies(List<EnterpriseItemDao> companies) {
        lastLoadCount = 0;
        states.setVisibility(View.GONE);
        adapter.setItems(companies);
    }

    /**
     * Called by CompanyListHandler when the account has no sub-company either.
     */
    public void showNoCompany() {
        adapter.setItems(new ArrayList<EnterpriseItemDao>());
        showStates(0, getString(R.string.no_company_str), false);
    }

    /**
     * Called by CompanyListHandler when its request failed: the hint shows the picture and the
     * message, and a tap on it loads the list again.
     */
    public void showError(int imageRes, String message) {
        showStates(imageRes, message, true);
    }

    private void showStates(int imageRes, String message, boolean retry) {
        retryOnTap = retry;
        if (imageRes != 0) {
            statesImage.setImageResource(imageRes);
            statesImage.setVisibility(View.VISIBLE);
        } else {
            statesImage.setVisibility(View.GONE);
        }
        statesText.setText(message);
        states.setVisibility(View.VISIBLE);
    }
}
