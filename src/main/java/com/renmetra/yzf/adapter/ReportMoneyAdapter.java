/*
 * Drives a two-level expandable list: each group shows a project name and each child shows its
 * name with two money values. Child names pass through toHalfWidth and then normalizeTitle before
 * display, while the money strings are shown unformatted. Views are reused when one is passed in,
 * but their text views are looked up again on every bind.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.dao.ReportMoneyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ReportMoneyAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ReportMoneyBean.ResmsgBean> groups;

    public ReportMoneyAdapter(Context context, ArrayList<ReportMoneyBean.ResmsgBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setGroups(ArrayList<ReportMoneyBean.ResmsgBean> groups) {
        // Replaces the list without notifying observers, so the list shows it only after
        // notifyDataSetChanged.
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose children list is null counts as having none; the groups list itself must
        // be non-null here.
        List<ReportMoneyBean.ResmsgBean.ChildrenBean> beans = groups.get(i).getChildren();
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View mView, ViewGroup viewGroup) {
        if (mView == null) {
            mView = View.inflate(context, R.layout.item_money_report_group, null);
        }
        TextView tvGroup = (TextView) mView.findViewById(R.id.tv_group_content);
        tvGroup.setText(groups.get(groupPosition).getProjectname());
        return mView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View mView, ViewGroup viewGroup) {
        if (mView == null) {
            mView = View.inflate(context, R.layout.item_money_report_child, null);
        }
        TextView tvChild = (TextView) mView.findViewById(R.id.tv_child_content);

        TextView tvChildMonth = (TextView) mView.findViewById(R.id.tv_month_money);

        TextView tvChildYer = (TextView) mView.findViewById(R.id.tv_year_money);

        // Shows getBymny in the month column and getBnmny in the year column; getProjectname must
        // be non-null for the conversion below.
        ReportMoneyBean.ResmsgBean.ChildrenBean childInfo = groups.get(groupPosition).getChildren().get(childPosition);
        tvChild.setText(normalizeTitle(toHalfWidth(childInfo.getProjectname())));
        tvChildMonth.setText(childInfo.getBymny());
        tvChildYer.setText(childInfo.getBnmny());

        return mView;
    }

    public String toHalfWidth(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The ideographic space U+3000 becomes an ASCII space.
            if (chars[i] == '　') {
                chars[i] = ' ';
            } else if (chars[i] > '＀' && chars[i] < '｟') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    public String normalizeTitle(String t) {
        // The bracket and punctuation swaps run first, then any 『 or 』 is removed and outer
        // whitespace trimmed, e.g. "【A】『B』 " becomes "[A]B".
        return Pattern.compile("[『』]")
                .matcher(t
                        .replaceAll("【", "[")
                        .replaceAll("】", "]")
                        .replaceAll("！", "!")
                        .replaceAll("：", ":"))
                .replaceAll("")
                .trim();

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


}
