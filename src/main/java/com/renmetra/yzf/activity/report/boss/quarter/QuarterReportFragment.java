/*
 * Shows the quarterly boss report for the year and quarter chosen in the hosting
 * BossReportActivity. setupView copies both values into public fields, writes the date label and
 * calls requestData, which posts a QuarterSummaryHandler constructed with this fragment.
 * showReport takes a list of maps and a list of item groups: the maps supply the header, the tax
 * figures and three progress bars, and the groups fill seven containers the same way
 * MonthReportFragments does. Every view field is assigned in bindViews, which therefore has to run
 * before showReport.
 */
package com.renmetra.yzf.activity.report.boss.quarter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.boss.BaseReportFragment;
import com.renmetra.yzf.activity.report.boss.BossReportActivity;
import com.renmetra.yzf.activity.report.boss.quarter.summary.QuarterSummaryHandler;
import com.renmetra.yzf.dao.XmDao;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.AnimUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.CustomHorizontalProgressNoNum;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

/**
 * 老板报表季报
 */

public class QuarterReportFragment extends BaseReportFragment {
    private TextView reportNameTv;
    private TextView titleTv;
    private TextView scpjTv;
    private TextView kjpzTv;
    private TextView spStatusTv, csStatusTv, qkStatusTv, pzjjStatusTv;
    /**
     * Tax figures, filled from the second map passed to showReport.
     */
    private TextView sykpedTv, kpsrTv, ynseTv, jmseTv, ybtseTv;

    /**
     * Three bars, each with an amount and a label, filled from the third map; each bar's progress
     * is on a 0 to 100 scale.
     */
    private CustomHorizontalProgressNoNum profitProgress1, profitProgress2, profitProgress3;
    private TextView item1MoneyTv, item1LabelTv, item2MoneyTv, item2LabelTv, item3MoneyTv, item3LabelTv;

    /**
     * Row containers, each filled from the item group at a fixed index in showReport.
     */
    private LinearLayout payableLayout, taxReliefLayout, salesDiscountLayout,
            yieldDiscountLayout, incomeLayout, expenseLayout, feeLayout;

    /**
     * Public, and assigned only in setupView, immediately before requestData runs.
     */
    public int year, quarter;

    @Override
    public String getTitle() {
        return ResourceUtil.getString(R.string.quarter_report_str);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_report_quarter;
    }

    @Override
    public void bindViews() {
        // Each view is looked up once; the company name comes from saved preferences, so it
        // appears even when no report data arrives.
        reportNameTv = findView(R.id.tv_report_name);
        this.titleTv = findView(R.id.reportTitleTv);
        this.scpjTv = findView(R.id.scpjTv);
        this.kjpzTv = findView(R.id.kjpzTv);
        this.spStatusTv = findView(R.id.spTv);
        this.csStatusTv = findView(R.id.csTv);
        this.qkStatusTv = findView(R.id.qkTv);
        this.pzjjStatusTv = findView(R.id.pzjjTv);

        this.sykpedTv = findView(R.id.sykpedTv);
        this.kpsrTv = findView(R.id.kpsrTv);
        this.ynseTv = findView(R.id.ynseTv);
        this.jmseTv = findView(R.id.jmseTv);
        this.ybtseTv = findView(R.id.ybtseTv);

        profitProgress1 = findView(R.id.horizontalProgress01);
        item1MoneyTv = findView(R.id.item1_money_TextView);
        item1LabelTv = findView(R.id.item1_TextView);
        profitProgress2 = findView(R.id.horizontalProgress02);
        item2MoneyTv = findView(R.id.item2_money_TextView);
        item2LabelTv = findView(R.id.item2_TextView);
        profitProgress3 = findView(R.id.horizontalProgress03);
        item3MoneyTv = findView(R.id.item3_money_TextView);
        item3LabelTv = findView(R.id.item3_TextView);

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
        // Requires a BossReportActivity host. The label joins year and quarter with fixed
        // characters and no padding, so a quarter of 4 appears as 第4季度 after the year.
        BossReportActivity activity = (BossReportActivity) getActivity();
        year = activity.year;
        quarter = activity.quarter;
        dateTv.setText(year + "年" + "第" + quarter + "季度");
        requestData();
    }

    @Override
    public void onPageHidden() {

    }

    public void requestData() {
        // The request runs asynchronously; until showReport or showError is called, the views keep
        // what they showed before.
        HttpManager.getInstance().repost(context, new QuarterSummaryHandler(this, true));
    }


    public void showError() {
        statusLayout.showError();
    }

    /**
     * Unlike the monthly version, the guard checks maplist rather than itemGroup. Once it passes,
     * maplist must hold at least three maps (header, tax figures, bar data) and itemGroup at least
     * seven lists, since those indexes are read unconditionally.
     */
    public void showReport(List<Map<String, String>> maplist, List<List<XmDao>> itemGroup) {
        if (hasData(maplist)) {
            Map<String, String> info;
            info = maplist.get(0);

            titleTv.setText(info.get("djpz"));
            scpjTv.setText(info.get("scdj"));
            kjpzTv.setText(info.get("kjpz"));
            spStatusTv.setText(info.get("spzt"));
            csStatusTv.setText(info.get("cszt"));
            qkStatusTv.setText(info.get("qkzt"));
            pzjjStatusTv.setText(info.get("pzjj"));

            // Each status label takes #cd1111 only when its companion flag equals "1"; any other
            // value, including a missing one, gives #18a751.
            if ("1".equals(info.get("spztnum"))) {
                spStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                spStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(info.get("csztnum"))) {
                csStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                csStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(info.get("qkztnum"))) {
                qkStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                qkStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(info.get("pzjjnum"))) {
                pzjjStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                pzjjStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            info = maplist.get(1);
            // Values are shown as received, with no formatting or arithmetic applied.
            sykpedTv.setText(info.get("sykped"));
            kpsrTv.setText(info.get("kpsr"));
            ynseTv.setText(info.get("ynse"));
            jmseTv.setText(info.get("jmse"));
            ybtseTv.setText(info.get("ybtse"));

            info = maplist.get(2);
            item1MoneyTv.setText(info.get("yjvalue1"));
            item1LabelTv.setText(info.get("yjxm1"));
            // Each scale value is multiplied by 100 and truncated by the int cast: "0.375" becomes
            // 37.5 and then 37, which is drawn against the maximum of 100.
            int progress = (int) (Double.parseDouble(info.get("scale1")) * 100.0);
            profitProgress1.setProgress(progress);
            profitProgress1.setMax(100);

            // Bar 3 is filled before bar 2, but each bar reads only its own numbered keys, so the
            // order does not change what is shown.
            item3MoneyTv.setText(info.get("yjvalue3"));
            item3LabelTv.setText(info.get("yjxm3"));
            progress = (int) (Double.parseDouble(info.get("scale3")) * 100.0);
            profitProgress3.setProgress(progress);
            profitProgress3.setMax(100);

            item2MoneyTv.setText(info.get("yjvalue2"));
            item2LabelTv.setText(info.get("yjxm2"));
            progress = (int) (Double.parseDouble(info.get("scale2")) * 100.0);
            profitProgress2.setProgress(progress);
            profitProgress2.setMax(100);

            List<XmDao> list;
            // Same fixed mapping as the monthly report: group 0 fills yieldDiscountLayout, group 1
            // fills feeLayout with expandable details, and groups 2 to 6 fill the remaining
            // containers in the order written.
            list = itemGroup.get(0);
            fillSimpleItems(yieldDiscountLayout, list);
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
     * clearing, so earlier rows stay visible; otherwise old rows are removed first so repeated
     * calls do not duplicate them.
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
     * Each row uses boss_item_sxfy and gets its own detail container, filled from the entry's
     * mxinfo list and shown or hidden by tapping the row.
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
            // The listener toggles only this row's detail container between VISIBLE and GONE and
            // animates its image to match, because detailView and image are new locals in each
            // iteration.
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
                    // The click is passed to the analytics helper after the toggle.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Entries with a null or empty mxinfo skip the child rows, but their row still carries
            // the toggle listener.
            if (list1.get(i).getMxinfo() == null || list1.get(i).getMxinfo().size() == 0)
                continue;
            // Any content of the inflated container is removed before one item_boss_other row is
            // added per detail entry.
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
