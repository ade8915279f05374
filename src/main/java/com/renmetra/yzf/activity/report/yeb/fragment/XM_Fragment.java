/*
 * Paged project tab. The `items` list is shared by the adapter and rows(), so base-class clears
 * and notifications act on it, and each request carries this fragment and the type.
 */
package com.renmetra.yzf.activity.report.yeb.fragment;

import android.support.v7.widget.RecyclerView;

import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.activity.report.yeb.adapter.XmListAdapter;
import com.renmetra.yzf.activity.report.yeb.dao.XmDataDao;
import com.renmetra.yzf.activity.report.yeb.request.XmListRequest;
import com.renmetra.yzf.net.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目余额表, 20 rows a page: each project with its account lines.
 */
public class XM_Fragment extends YebPageFragment {

    /**
     * Public and shared with the adapter, so change its contents rather than assigning a new list.
     */
    public List<XmDataDao> items = new ArrayList<>();

    @Override
    public String getTitle() {
        return "项目";
    }

    @Override
    protected String tabKey() {
        return YuEReportActivity.Companion.getXm();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new XmListAdapter(items);
    }

    @Override
    protected List<?> rows() {
        return items;
    }

    @Override
    protected void request(int type) {
        // Type 2 is sent after the base class has already raised the page number.
        HttpManager.getInstance().repost(getActivity(), new XmListRequest(this, type));
    }
}
