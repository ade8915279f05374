/*
 * Inventory tab. `items` is both the adapter's data and the list the base class clears and checks
 * for emptiness. Requests carry this fragment and the request type. updateTotal fills the totals
 * line, makes it visible and then ends loading.
 */
package com.renmetra.yzf.activity.report.yeb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.activity.report.yeb.adapter.ChSubItemAdapter;
import com.renmetra.yzf.activity.report.yeb.dao.ChDataDao_;
import com.renmetra.yzf.activity.report.yeb.request.ChListRequest;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存货收发存汇总表, 20 rows a page: goods by category with their movements, and the totals.
 */
public class CH_Fragment extends YebPageFragment {

    /**
     * The same instance goes to the adapter and out of rows(). Change its contents, not the
     * reference, or the adapter and the base class stop seeing the same rows.
     */
    public List<ChDataDao_.ResmsgBean.Fzmxvos1Bean> items = new ArrayList<>();

    @Override
    public String getTitle() {
        return "存货";
    }

    @Override
    protected String tabKey() {
        return YuEReportActivity.Companion.getCh();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new ChSubItemAdapter(getActivity(), items);
    }

    @Override
    protected List<?> rows() {
        return items;
    }

    @Override
    protected void request(int type) {
        // The type is passed so the request can tell a first page from the next one. The page
        // number and period are kept in this fragment's fields.
        HttpManager.getInstance().repost(getActivity(), new ChListRequest(this, type));
    }

    /**
     * The page's totals: count of goods and their amount.
     */
    public void updateTotal(String totalcount, String totalmny) {
        // A null count shows as empty text. The amount passes to formatAmount unchanged, null
        // included.
        totalText.setText(getString(R.string.yeb_ch_total_str, totalcount == null ? "" : totalcount,
                ResourceUtil.formatAmount(totalmny)));
        totalText.setVisibility(View.VISIBLE);
        // Ending loading here refreshes the rows, shows or hides the empty page and stops the pull
        // in progress.
        finishLoading();
    }
}
