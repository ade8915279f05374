/*
 * Supplier tab that loads the whole table in one request. isPaged returns false, so pulling up to
 * load more is off. A host can register OnPageRefreshListener to take over pull-to-refresh. reload
 * passes a type-1 pull to that listener and lets every other call through to the base reload.
 * setData replaces the rows and ends loading.
 */
package com.renmetra.yzf.activity.report.yeb.fragment;

import android.support.v7.widget.RecyclerView;

import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.activity.report.yeb.adapter.GysAdapter;
import com.renmetra.yzf.activity.report.yeb.dao.GysDataDao;
import com.renmetra.yzf.activity.report.yeb.request.GysListRequest;
import com.renmetra.yzf.net.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商余额表: every supplier with its balance and account lines, in one request.
 */
public class GYS_Fragment extends YebPageFragment {

    /**
     * Set by the host; without one, pulls reload through the base class as in other tabs.
     */
    public interface OnPageRefreshListener {
        void onPageRefresh();
    }

    private final List<GysDataDao.FzyelistBean> items = new ArrayList<>();
    private OnPageRefreshListener pageRefreshListener;

    public void setOnPageRefreshListener(OnPageRefreshListener listener) {
        this.pageRefreshListener = listener;
    }

    @Override
    public String getTitle() {
        return "供应商";
    }

    @Override
    protected String tabKey() {
        return YuEReportActivity.Companion.getGys();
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

    @Override
    public void reload(int type) {
        // A pull on the first tab goes through the host, which reloads the tab.
        if (type == 1 && pageRefreshListener != null) {
            pageRefreshListener.onPageRefresh();
            return;
        }
        // Type 0 (from initData) and pulls made with no listener set go to the base reload, which
        // clears rows, reads the host's period and requests.
        super.reload(type);
    }

    public void reload() {
        // Calling the base version directly skips the listener check, which only applies to type 1
        // anyway.
        super.reload(0);
    }

    @Override
    protected void request(int type) {
        // The type is ignored: only the period set by the last reload is sent.
        HttpManager.getInstance().repost(getActivity(), new GysListRequest(this, period));
    }

    public void setData(GysDataDao data) {
        // The rows are cleared first, so a null response or a null list leaves the tab empty and
        // finishLoading shows the empty page.
        items.clear();
        if (data != null && data.getFzyelist() != null) {
            items.addAll(data.getFzyelist());
        }
        finishLoading();
    }
}
