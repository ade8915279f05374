/*
 * Feeds an ExpandableListView from a list of profit groups, each with its child lines. The list
 * instance given to the constructor is the one read, with no copy made. Both counts treat a null
 * list as empty, but getChild and getChildView index without checks. This works because the list
 * view only asks for children below getChildrenCount. Ids are plain positions. Row views are
 * inflated only when none is recycled, then always rebound.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.dao.ReportProfitInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Profit statement groups and their lines (name, month amount, year amount). It shares the row
 * layouts of the cash-flow report.
 */
public class ProfitReportAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The caller's list is stored as given, so changes to it show after the list view is told that
     * the data changed.
     */
    private ArrayList<ReportProfitInfo.ResmsgBean> groups;

    public ProfitReportAdapter(Context context, ArrayList<ReportProfitInfo.ResmsgBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list view never asks any other method for an
        // index.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group itself must be non-null; only its children list may be null.
        List<ReportProfitInfo.ResmsgBean.ChildrenBean> beans = groups.get(i).getChildren();
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // No null check here: a null children list reports zero children, so this is never asked
        // for them.
        return groups.get(i).getChildren().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // With hasStableIds false, these position ids aren't taken to follow an item when the data
        // changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View mView, ViewGroup viewGroup) {
        // A recycled view is reused as is and only its text is reset below, so every field set
        // here must be set on every call.
        if (mView == null) {
            mView = View.inflate(context, R.layout.item_money_report_group, null);
        }
        TextView tvGroup = (TextView) mView.findViewById(R.id.tv_group_content);
        tvGroup.setText(groups.get(groupPosition).getProjectname());
        return mView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View mView, ViewGroup viewGroup) {
        if (mView == null) {
            mView = View.inflate(context, R.layout.item_money_report_child, null);
        }
        TextView tvChild = (TextView) mView.findViewById(R.id.tv_child_content);
        TextView tvChildMonth = (TextView) mView.findViewById(R.id.tv_month_money);
        TextView tvChildYear = (TextView) mView.findViewById(R.id.tv_year_money);

        // Only reached for positions below getChildrenCount, so the children list is non-null.
        ReportProfitInfo.ResmsgBean.ChildrenBean childInfo = groups.get(groupPosition).getChildren().get(childPosition);
        tvChild.setText(childInfo.getProjectname());
        // The amounts are shown as received; no formatting is done here.
        tvChildMonth.setText(childInfo.getBymny());
        tvChildYear.setText(childInfo.getBnmny());
        return mView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child line takes clicks.
        return true;
    }
}
