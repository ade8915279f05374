/*
 * Shows one year's tax-filing rows in a list, starting at the current year and letting the user
 * pick another. onCreate fills the year label and title, turns off pull-refresh and load-more, and
 * starts a request through HttpManager with a TaxRequestHandler that holds this activity. Results
 * come back through showTaxRequests, setTaxType and showEmptyView. Picking a year stores it in
 * year and sends the request again.
 */
package com.renmetra.yzf.activity.index.tax_req;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_req.adapter.TaxRequestAdapter;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxRequestDao;
import com.renmetra.yzf.activity.index.tax_req.report.TaxRequestHandler;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.dialog.YearPickerDialog;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.PullRefreshListView;

import java.util.Date;
import java.util.List;

/**
 * 报税列表，可按年份筛选
 */
public class TaxRequestListActivity extends AbsBaseActivity {
    @BindView(R.id.tax_req_list_lv)
    public PullRefreshListView mPullRefreshListView;
    @BindView(R.id.tab_title_tv)
    TextView titleTv;
    @BindView(R.id.tab_comment_)
    LinearLayout taxLayout;
    @BindView(R.id.time_selectBtn)
    TextView timeTv;

    /**
     * Year as text, from DateUtil.yearOnly or from the picker. selectYear parses it with
     * Integer.valueOf, so it must stay a plain number.
     */
    public String year;
    /**
     * Only the value "1" turns the list footer on; null or any other value leaves it off.
     */
    private String taxType;

    public
    @Override
    int getLayoutId() {
        return R.layout.activity_tax_req_;
    }

    @Override
    public View getContentView() {
        return taxLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must be bound by the time the
        // base onCreate returns.
        super.onCreate(savedInstanceState);
        year = DateUtil.yearOnly.format(new Date());
        timeTv.setText(year);
        titleTv.setText(R.string.tax_req_str);
        mPullRefreshListView.setCanLoadMore(false);
        mPullRefreshListView.setCanRefresh(false);
        loadTaxRequests();
    }

    private void loadTaxRequests() {
        HttpManager.getInstance().repost(TaxRequestListActivity.this, new TaxRequestHandler(TaxRequestListActivity.this));
    }

    /**
     * 显示数据
     */
    public void showTaxRequests(List<TaxRequestDao> typeDaos) {
        // The footer flag is read from taxType when the adapter is built, so setTaxType affects
        // only lists shown after it. Each call replaces the whole adapter.
        mPullRefreshListView.setAdapter(new TaxRequestAdapter(typeDaos, TaxRequestListActivity.this, "1".equals(taxType)));
        showContent();
    }

    public void setTaxType(String taxType) {
        Logger.log(taxType);
        this.taxType = taxType;
    }

    /**
     * 没有数据
     */
    public void showEmptyView() {
        // The icon and message are set before the base class shows its empty view, so that view
        // uses them.
        setEmptyView(R.mipmap.report_no_data_, getString(R.string.no_taxreqdata_str));
        super.showEmptyView();
    }

    @OnClick(R.id.rl_report_time)
    void selectYear() {
        // The dialog opens at the currently selected year.
        new YearPickerDialog(this, Integer.valueOf(year)).setCallback(new YearPickerDialog.YearListener() {
            @Override
            public void onYearSelected(String year) {
                // Stores the picked year in the field and shows it in the label in one step, then
                // requests the list again.
                timeTv.setText(TaxRequestListActivity.this.year = year);
                loadTaxRequests();
            }

            @Override
            public void onDismissed() {

            }
        });
    }

}
