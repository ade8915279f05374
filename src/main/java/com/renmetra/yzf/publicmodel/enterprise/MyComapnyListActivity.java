package com.renmetra.yzf.publicmodel.enterprise;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.adapter.CompanyActiveAdapter;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.yzf.publicmodel.enterprise.requests.AddEnterprise;
import com.renmetra.yzf.publicmodel.enterprise.requests.EnterpriseListRequest;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.dialog.AddCompanyDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's companies with their activation / signing state, 20 per page. Tapping a row's state
 * label acts on it through CompanyActiveAdapter (activate with a code, sign, ...); the title's
 * right button adds a company by name (AddEnterprise). A successful action comes back through
 * onRequestSuccess and reloads the first page.
 */
public class MyComapnyListActivity extends AbsBaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.active_company_listView)
    ListView selectComListView;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.taskSearchEditText)
    TextView taskSearchEditText;
    @BindView(R.id.common_layout_rl_search)
    RelativeLayout commonLayoutRlSearch;
    @BindView(R.id.lin_state)
    LinearLayout linState;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    private CompanyActiveAdapter adapter;
    /**
     * Pages start at 1. Page 1 replaces the list, and later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * Size of the last page received; under 20 means there is no next page.
     */
    private int lastLoadCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comapny_list;
    }

    @Override
    public void initView() {
        titleTv.setText(R.string.my_company_list_title_str);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this));
        smartrefresh.setRefreshFooter(new ClassicsFooter(this));
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        adapter = new CompanyActiveAdapter(this);
        selectComListView.setAdapter(adapter);

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                showAddCompanyDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Asks for the company's full name and creates it. The server's reply decides what is offered
     * next (activate, sign, or join an existing company), see AddEnterprise.
     */
    private void showAddCompanyDialog() {
        new AddCompanyDialog(this) {
            @Override
            public void onConfirm(String companyName) {
                HttpManager.getInstance().repost(MyComapnyListActivity.this,
                        new AddEnterprise(MyComapnyListActivity.this, companyName, false));
            }
        }.show();
    }

    @Override
    protected void initData() {
        loadCompanies(pageIndex);
    }

    private void loadCompanies(int pageIndex) {
        EnterpriseListRequest request = new EnterpriseListRequest(this, "", 1, pageIndex, "add", true);
        HttpManager.getInstance().sendJson(this, request);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        smartrefresh.setNoMoreData(false);
        loadCompanies(pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //是否是最后一页
        if (lastLoadCount < 20) {
            smartrefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageIndex++;
            loadCompanies(pageIndex);
        }
    }

    /**
     * Reply of EnterpriseListRequest("add"). An empty first page shows the empty state; an empty
     * later page only says there is nothing more.
     */
    public void showMyCompanies(EnterpriseListDao content) {
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
        List<EnterpriseItemDao> data = content.getData();
        if (data == null || data.size() == 0) {
            lastLoadCount = 0;
            if (pageIndex == 1) {
                adapter.setItems(data == null ? new ArrayList<EnterpriseItemDao>() : data);
                linState.setVisibility(View.VISIBLE);
            } else {
                ToastUtil2.showAppToast("没有更多数据了");
            }
            return;
        }
        lastLoadCount = data.size();
        linState.setVisibility(View.GONE);
        if (pageIndex == 1) {
            adapter.setItems(data);
        } else {
            adapter.addItems(data);
        }
    }

    /**
     * Called by EnterpriseListRequest when the list could not be loaded: stops the refresh
     * indicators, steps back a page that never arrived, and shows the empty state when there is
     * nothing on screen.
     */
    public void onLoadFailed() {
        smartrefresh.finishRefresh(false);
        smartrefresh.finishLoadMore(false);
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (adapter.getCount() == 0) {
            linState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by AddEnterprise, ActivateEnterprise and SignEnterprise after a company was added or
     * its state changed: reloads the first page so the list shows it.
     */
    public void onRequestSuccess() {
        pageIndex = 1;
        smartrefresh.setNoMoreData(false);
        loadCompanies(pageIndex);
    }
}
