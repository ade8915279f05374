/*
 * Builds the finance tab by giving a NeedPowerGridAdapter a fixed list of eight NeedPowerModel
 * entries. Each entry names a string, an icon, a boolean flag and the activity class it opens. The
 * list is built fresh on every initViews and no server data is read, so changing the tab means
 * editing financeItems.
 */
package com.renmetra.yzf.activity.business.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.grid.NeedPowerGridAdapter;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.activity.report.MoneyReportActivity;
import com.renmetra.yzf.activity.report.ProfitReportActivity;
import com.renmetra.yzf.activity.report.boss.BossReportActivity;
import com.renmetra.yzf.activity.report.detail.MXActivity;
import com.renmetra.yzf.activity.report.finance_analysis.FinanceAnalysisActivity;
import com.renmetra.yzf.activity.report.moreservice.MoreServiceActivity;
import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.dao.data.NeedPowerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务 of the business edition (BusinessMainActivity tab 1): the finance function grid
 * (finance_gridview). The reports open only for a user who may see them (NeedPowerGridAdapter
 * asks FeatureFlags.canViewAccount), 上传票据 for one who may upload (canViewData); 更多服务 is open
 * to everyone.
 */
public class BusinessfinanceFragment extends AbsBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_finance;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        // A new adapter is made each time the view is built, so nothing from an earlier view of
        // this tab is carried over.
        GridView grid = view.findViewById(R.id.finance_gridview);
        NeedPowerGridAdapter adapter = new NeedPowerGridAdapter(getActivity());
        grid.setAdapter(adapter);
        adapter.setItems(financeItems());
    }

    private List<NeedPowerModel> financeItems() {
        // Entries are added in this order: six reports, then 上传票据 and 更多服务. The third argument is
        // true for seven of them and false only for 更多服务, the entry the class comment calls open
        // to everyone. The six reports share the report icon.
        List<NeedPowerModel> items = new ArrayList<>();
        items.add(new NeedPowerModel(R.string.boss_report_str, R.mipmap.menu_icon_report, true, BossReportActivity.class));
        items.add(new NeedPowerModel(R.string.xjll_str, R.mipmap.menu_icon_report, true, MoneyReportActivity.class));
        items.add(new NeedPowerModel(R.string.menu_profit_report_str, R.mipmap.menu_icon_report, true, ProfitReportActivity.class));
        items.add(new NeedPowerModel(R.string.menu_yeb_str, R.mipmap.menu_icon_report, true, YuEReportActivity.class));
        items.add(new NeedPowerModel(R.string.menu_mx_str, R.mipmap.menu_icon_report, true, MXActivity.class));
        items.add(new NeedPowerModel(R.string.finance_analysis_str, R.mipmap.menu_icon_report, true, FinanceAnalysisActivity.class));
        // 上传票据 uses the invoice icon instead of the report icon and is also flagged true.
        items.add(new NeedPowerModel(R.string.upload_pj, R.mipmap.menu_icon_invoice, true, EditPJNewActivity.class));
        items.add(new NeedPowerModel(R.string.more_service_str, R.mipmap.menu_icon_server_progress, false, MoreServiceActivity.class));
        return items;
    }
}
