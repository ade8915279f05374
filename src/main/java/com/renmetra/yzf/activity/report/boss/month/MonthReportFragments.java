/*
 * Shows the monthly boss report for the period chosen in the hosting BossReportActivity. setupView
 * copies that activity's period into the public period field and then calls requestData, which
 * posts a MonthReportRequest built with this fragment; that request reads period for its
 * parameters and calls back into showReport on success or showError on failure. showReport writes
 * the header texts and status colors, then hands seven item lists to fillSimpleItems or
 * fillItemsWithDetails, each of which rebuilds one container. Every view field showReport touches
 * is assigned in bindViews, so bindViews has to run first.
 */
package com.renmetra.yzf.activity.report.boss.month;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.boss.BaseReportFragment;
import com.renmetra.yzf.activity.report.boss.BossReportActivity;
import com.renmetra.yzf.activity.report.boss.month.request.MonthReportRequest;
import com.renmetra.yzf.dao.XmDao;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.AnimUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

/**
 * 老板报表月报
 */

public class MonthReportFragments extends BaseReportFragment {
    private TextView reportNameTv;
    private TextView titleTv;
    private TextView scpjTv;
    private TextView kjpzTv;
    private TextView spStatusTv, csStatusTv, qkStatusTv, pzjjStatusTv;

    /**
     * Row containers, one per item group; each takes the group at a fixed index of the list passed
     * to showReport and is cleared and refilled by the fill methods.
     */
    private LinearLayout payableLayout, taxReliefLayout, salesDiscountLayout,
            yieldDiscountLayout, incomeLayout, expenseLayout, feeLayout;

    /**
     * Public because MonthReportRequest.getParams reads it when building the request parameters;
     * it is assigned only in setupView, so it is null until then.
     */
    public String period;

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_report_month_new;
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getString(R.string.month_report_str);
    }

    @Override
    public void bindViews() {
        // Each view is looked up once from the inflated layout. The company name comes from saved
        // preferences rather than from the report response, so it is shown even when the request
        // fails.
        reportNameTv = findView(R.id.tv_report_name);
        this.titleTv = findView(R.id.reportTitleTv);
        this.scpjTv = findView(R.id.scpjTv);
        this.kjpzTv = findView(R.id.kjpzTv);
        this.spStatusTv = findView(R.id.spTv);
        this.csStatusTv = findView(R.id.csTv);
        this.qkStatusTv = findView(R.id.qkTv);
        this.pzjjStatusTv = findView(R.id.pzjjTv);

        this.payableLayout = findView(R.id.lin_group_ysyf);
        this.taxReliefLayout = findView(R.id.lin_group_zjzk);
        this.salesDiscountLayout = findView(R.id.lin_group_sjzk);
        this.yieldDiscountLayout = findView(R.id.lin_group_ylzk);
        this.incomeLayout = findView(R.id.lin_group_ysnl);
        this.expenseLayout = findView(R.id.lin_group_yynl);
        this.feeLayout = findView(R.id.lin_group_sxfy);
        reportNameTv.setText(PrefsUtil.getCname());
    }

    @Override
    public void setupView() {
        // The cast means this fragment only works when hosted by BossReportActivity; the period is
        // copied before requestData because the request reads it back from this fragment.
        BossReportActivity activity = (BossReportActivity) getActivity();
        period = activity.period;
        dateTv.setText(period);
        requestData();
    }

    @Override
    public void onPageHidden() {

    }

    public void requestData() {
        // The second constructor argument goes to the handler's base class under the showloading
        // name; the result arrives later through showReport or showError.
        HttpManager.getInstance().repost(context, new MonthReportRequest(this, true));
    }


    public void showError() {
        statusLayout.showError();
    }

    /**
     * accountInfo holds header strings under the keys MonthReportRequest fills, and itemGroup
     * holds the item groups in response order. When hasData accepts itemGroup it must hold at
     * least seven lists, since indexes 0 to 6 are read unconditionally; any further groups are
     * ignored.
     */
    public void showReport(Map<String, String> accountInfo, List<List<XmDao>> itemGroup) {
        if (hasData(itemGroup)) {
            titleTv.setText(accountInfo.get("djpz"));
            scpjTv.setText(accountInfo.get("scdj"));
            kjpzTv.setText(accountInfo.get("kjpz"));
            spStatusTv.setText(accountInfo.get("spzt"));
            csStatusTv.setText(accountInfo.get("cszt"));
            qkStatusTv.setText(accountInfo.get("qkzt"));
            pzjjStatusTv.setText(accountInfo.get("pzjj"));

            // Each status label takes its color from a companion flag: the exact string "1"
            // selects #cd1111, and anything else, including an empty or missing flag, selects
            // #18a751. For example spztnum "0" gives spStatusTv the #18a751 color.
            if ("1".equals(accountInfo.get("spztnum"))) {
                spStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                spStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(accountInfo.get("csztnum"))) {
                csStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                csStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(accountInfo.get("qkztnum"))) {
                qkStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                qkStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(accountInfo.get("pzjjnum"))) {
                pzjjStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                pzjjStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            List<XmDao> list;
            // The index-to-container mapping is fixed: group 0 fills yieldDiscountLayout, group 1
            // is the only group shown with expandable details (in feeLayout), and groups 2 to 6
            // fill the remaining containers in the order written.
            List<XmDao> list1 = itemGroup.get(0);
            fillSimpleItems(yieldDiscountLayout, list1);
            list = itemGroup.get(1);
            fillItemsWithDetails(feeLayout, list);
            list = itemGroup.get(2);
            fillSimpleItems(payableLayout, list);
            list = itemGroup.get(3);
            fillSimpleItems(taxReliefLayout, list);
            list = itemGroup.get(4);
            fillSimpleItems(salesDiscountLayout, list);
            list = itemGroup.get(5);
            fillSimpleItems(incomeLayout, list);
            list = itemGroup.get(6);
            fillSimpleItems(expenseLayout, list);
        }
    }


    /**
     * Rebuilds layout with one boss_item row per entry. A null or empty list returns before
     * removeAllViews, so rows from an earlier call stay visible; otherwise old rows are cleared
     * first, so repeated calls do not stack duplicates.
     */
    public void fillSimpleItems(LinearLayout layout, List<XmDao> itemlist) {
        if (itemlist == null || itemlist.size() == 0) return;
        layout.removeAllViews();
        for (int i = 0; i < itemlist.size(); i++) {
            View view = ResourceUtil.inflate(R.layout.boss_item);
            TextView title = view.findViewById(R.id.title);
            TextView topTv = view.findViewById(R.id.topTv);
            TextView bottomTv = view.findViewById(R.id.bottomTv);
            title.setText(itemlist.get(i).getXm());
            topTv.setText(itemlist.get(i).getByje());
            bottomTv.setText(itemlist.get(i).getBnljje());
            layout.addView(view);
        }
    }

    /**
     * Works like fillSimpleItems, but each row uses boss_item_sxfy and carries its own detail
     * container, which is filled from the entry's mxinfo list and shown or hidden by tapping the
     * row.
     */
    public void fillItemsWithDetails(LinearLayout layout, List<XmDao> list1) {
        if (list1 == null || list1.size() == 0) return;
        layout.removeAllViews();
        for (int i = 0; i < list1.size(); i++) {
            View view = ResourceUtil.inflate(R.layout.boss_item_sxfy);
            TextView title = view.findViewById(R.id.title);
            TextView topTv = view.findViewById(R.id.topTv);
            TextView bottomTv = view.findViewById(R.id.bottomTv);
            LinearLayout detailView = view.findViewById(R.id.reportView_other_lin);
            ImageView image = view.findViewById(R.id.image);
            title.setText(list1.get(i).getXm());
            topTv.setText(list1.get(i).getByje());
            bottomTv.setText(list1.get(i).getBnljje());
            layout.addView(view);
            // Tapping a row switches its detail container between VISIBLE and GONE and animates
            // the image to match. detailView and image are fresh locals in each iteration, so each
            // listener affects only its own row. The listener is attached even when the entry has
            // no details.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if (detailView.getVisibility() == View.VISIBLE) {
                        detailView.setVisibility(View.GONE);
                        AnimUtil.animateCollapse(image);
                    } else {
                        detailView.setVisibility(View.VISIBLE);
                        AnimUtil.animateExpand(image);

                    }
                    // The click is reported to the analytics helper after the toggle.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Entries with a null or empty mxinfo skip the child loop and leave the detail
            // container as inflated.
            if (list1.get(i).getMxinfo() == null || list1.get(i).getMxinfo().size() == 0)
                continue;
            // Whatever the inflated container already holds is removed before one item_boss_other
            // row is added per detail entry.
            detailView.removeAllViews();
            List<XmDao.MxinfoBean> mxinfo = list1.get(i).getMxinfo();
            for (int k = 0; k < mxinfo.size(); k++) {
                View view1 = ResourceUtil.inflate(R.layout.item_boss_other);
                TextView children_title = view1.findViewById(R.id.title);
                TextView bq_topTv = view1.findViewById(R.id.bq_topTv);
                TextView bq_bottomTv = view1.findViewById(R.id.lj_bottomTv);
                children_title.setText(mxinfo.get(k).getXm());
                bq_topTv.setText(mxinfo.get(k).getByje());
                bq_bottomTv.setText(mxinfo.get(k).getBnljje());
                detailView.addView(view1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
