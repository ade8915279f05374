/*
 * Paged staff tab, built like the project tab: one shared list of ZyDataDao rows, and requests
 * that carry this fragment and the type.
 */
package com.renmetra.yzf.activity.report.yeb.fragment;

import android.support.v7.widget.RecyclerView;

import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.activity.report.yeb.adapter.ZyListAdapter;
import com.renmetra.yzf.activity.report.yeb.dao.ZyDataDao;
import com.renmetra.yzf.activity.report.yeb.request.ZyListRequest;
import com.renmetra.yzf.net.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 职员余额表, 20 rows a page; a row with detail lines opens ZyDetailActivity.
 */
public class ZY_Fragment extends YebPageFragment {

    public List<ZyDataDao> items = new ArrayList<>();

    @Override
    public String getTitle() {
        return "职员";
    }

    @Override
    protected String tabKey() {
        return YuEReportActivity.Companion.getZy();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // This adapter also gets the activity, which the project tab's adapter doesn't.
        return new ZyListAdapter(getActivity(), items);
    }

    @Override
    protected List<?> rows() {
        return items;
    }

    @Override
    protected void request(int type) {
        // The page number and period the request reads are this fragment's fields, set by the base
        // class before this call.
        HttpManager.getInstance().repost(getActivity(), new ZyListRequest(this, type));
    }
}
