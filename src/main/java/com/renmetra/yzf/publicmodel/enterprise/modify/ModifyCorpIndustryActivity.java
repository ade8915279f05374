/*
 * Shows a pull-to-refresh list of industries and saves the one the user taps. onCreate binds the
 * views, wires the refresh, load-more, item and search listeners, shows a spinner and sends the
 * first IndustryListRequest with the argument 1. A refresh or load-more resets or raises the page
 * and sends the request again with 0 or 2. When onDataLoaded runs, it pushes the shared industries
 * list into the adapter and ends the pull states. A tap posts an IndustryFieldUpdateRequest for
 * that industry. The search panel opens IndustrySearchActivity, and this screen closes if that
 * search returns result code 10.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.IndustrySearchActivity;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.adapter.IndustryAdapter;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.request.IndustryFieldUpdateRequest;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.request.IndustryListRequest;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.dao.IndustryDao;
import com.renmetra.yzf.view.PullRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 类描述：修改企业所属行业
 */
public class ModifyCorpIndustryActivity extends AbsBaseActivity implements PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {
    @BindView(R.id.industryLayout)
    LinearLayout industryLayout;
    @BindView(R.id.corp_industryListView)
    ListView corpIndustryListView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.pull_refresh_list)
    PullRefreshListView mPullRefreshListView;
    @BindView(R.id.searchPanel)
    LinearLayout searchPanel;

    /**
     * Created in onCreate over the industries list; onDataLoaded hands it that same list again
     * before redrawing.
     */
    public IndustryAdapter industryAdapter;
    /**
     * Starts at 1, is reset to 1 by onRefresh and raised by onLoadMore before each request is
     * sent. It is never passed to a request here, but each IndustryListRequest receives this
     * activity, whose field is public.
     */
    public int page = 1;
    /**
     * Shared by reference with the adapter, so whatever fills it must finish before onDataLoaded
     * pushes it and notifies.
     */
    public ArrayList<IndustryDao> industries = new ArrayList<>();

    @Override
    public View getContentView() {
        return industryLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleTv.setText(R.string.industry_str);

        searchPanel.setOnClickListener(this::onSearchClick);

        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLoadListener(this);
        // The load-more footer stays hidden until setLoadMoreVisible(true) turns it on.
        mPullRefreshListView.setFooterVis(false);//默认不显示加载更多

        industryAdapter = new IndustryAdapter(industries);
        mPullRefreshListView.setAdapter(industryAdapter);
        // The spinner shown here is hidden only in onDataLoaded, so it stays up until that method
        // runs.
        showLoading();
        HttpManager.getInstance().repost(this, new IndustryListRequest(this, 1));

        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IndustryDao industryDao = (IndustryDao) parent.getItemAtPosition(position);
                // The choice is saved as soon as it is tapped, with no separate save step. It goes
                // under "idustry", the same key that FetchEnterpriseInfoRequest writes to
                // preferences.
                HttpManager.getInstance().repost(ModifyCorpIndustryActivity.this, new IndustryFieldUpdateRequest(ModifyCorpIndustryActivity.this, "idustry", industryDao.getName(), industryDao.getId()));

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        Intent i = new Intent(this, IndustrySearchActivity.class);
        // Request code 10 is the value onActivityResult checks.
        startActivityForResult(i, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the spinner, rebinds and redraws the list, then ends both pull states, so one method
     * serves the first load, a refresh and a load-more alike.
     */
    public void onDataLoaded() {
        hideLoading();
        industryAdapter.setItems(industries);
        industryAdapter.notifyDataSetChanged();
        stopLoading();
    }


    @Override
    public void onRefresh() {
        // The page goes back to 1 before the request is sent, so anything that reads it during the
        // request sees the reset value.
        page = 1;
        HttpManager.getInstance().repost(this, new IndustryListRequest(this, 0));
    }


    @Override
    public void onLoadMore() {
        // Raised before sending: after two load-mores from a fresh start, page is 3.
        page++;
        HttpManager.getInstance().repost(this, new IndustryListRequest(this, 2));
    }

    /**
     * Ends both the refresh and the load-more state, since nothing here records which gesture has
     * finished.
     */
    public void stopLoading() {
        mPullRefreshListView.onRefreshComplete();
        mPullRefreshListView.onLoadMoreComplete();
    }

    public void setLoadMoreVisible(boolean loadMoreVisible) {
        // Footer visibility and the ability to load more are switched together, so one flag keeps
        // them in step.
        mPullRefreshListView.setFooterVis(loadMoreVisible);
        mPullRefreshListView.setCanLoadMore(loadMoreVisible);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_enterprise_industry;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when both codes are 10, meaning the search screen launched above
        // returned 10. Any other result leaves it open.
        if (requestCode == 10 && resultCode == 10) {
            finish();
        }
    }
}
