/*
 * Customer tab that loads the whole table in one request, with no load-more. It reuses the
 * supplier bean and GysAdapter because the rows have the same shape. Unlike the supplier tab,
 * reload is not overridden here, so every pull goes straight to the base reload.
 */
package com.renmetra.yzf.activity.report.yeb.fragment;

import android.support.v7.widget.RecyclerView;

import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.activity.report.yeb.adapter.GysAdapter;
import com.renmetra.yzf.activity.report.yeb.dao.GysDataDao;
import com.renmetra.yzf.activity.report.yeb.request.KhListRequest;
import com.renmetra.yzf.net.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户余额表: every customer with its balance and account lines (the same shape as the suppliers').
 */
public class KH_Fragment extends YebPageFragment {

    private final List<GysDataDao.FzyelistBean> items = new ArrayList<>();

    @Override
    public String getTitle() {
        return "客户";
    }

    @Override
    protected String tabKey() {
        return YuEReportActivity.Companion.getKh();
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new GysAdapter(items);
    }

    @Override
    protected List<?> rows() {
        return items;
    }

    public void reload() {
        // Goes to the base reload with type 0, which clears the rows and reads the host's period
        // before requesting.
        reload(0);
    }

    @Override
    protected void request(int type) {
        // The type is ignored; only the period is sent.
        HttpManager.getInstance().repost(getActivity(), new KhListRequest(this, period));
    }

    public void setData(GysDataDao data) {
        // A null response or a null list leaves no rows, so the empty page shows.
        items.clear();
        if (data != null && data.getFzyelist() != null) {
            items.addAll(data.getFzyelist());
        }
        finishLoading();
    }
}
