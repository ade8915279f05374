/*
 * Drives a three-level list: top groups show a name, an expand arrow and two formatted amounts,
 * and each child is itself a one-group ExpandableListView backed by LiabilityAdapter. Because
 * every getChildView call builds a fresh nested list, the expandedChildren set remembers which
 * nested lists were open, keyed by position, and reopens them on rebind. The nested list's height
 * is set by hand in its expand and collapse listeners, in units of parent_expandable_list_height.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.dao.ZCFZInfo;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZcfzExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ZCFZInfo.FzresmsgBean> groups;
    /**
     * Keys are position strings such as "2:0", so an entry refers to whatever row sits at that
     * position.
     */
    private Set<String> expandedChildren = new HashSet<>();

    public ZcfzExpandableAdapter(Context context, ArrayList<ZCFZInfo.FzresmsgBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        List<ZCFZInfo.FzresmsgBean.ChildrenBean> beans = groups.get(i).getChildren();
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
        ViewHolder mHolder;
        if (mView == null) {
            mHolder = new ViewHolder();
            mView = View.inflate(context, R.layout.item_zcfz_group, null);
            mHolder.groupName = (TextView) mView.findViewById(R.id.tv_group_content);
            mHolder.arrow = (ImageView) mView.findViewById(R.id.iv_group_arrow);
            mHolder.monthMoney = (TextView) mView.findViewById(R.id.tv_group_month_money);
            mHolder.yearMoney  = (TextView) mView.findViewById(R.id.tv_group_year_money);
            mView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) mView.getTag();
        }

        // INVISIBLE rather than GONE keeps the arrow's space reserved on rows without children.
        if (getChildrenCount(groupPosition) == 0) {  //没有二级标题
            mHolder.arrow.setVisibility(View.INVISIBLE);
        } else {
            mHolder.arrow.setVisibility(View.VISIBLE);
        }

        if (isExpanded) {//分组打开的时候
            mHolder.arrow.setImageResource(R.mipmap.money_arrow_up);
        } else {
            mHolder.arrow.setImageResource(R.mipmap.money_arrow_down);
        }
        mHolder.groupName.setText(groups.get(groupPosition).getProjectname());
        // getQmmny fills the month column and getNcmny the year column, both through formatAmount.
        mHolder.monthMoney.setText(ResourceUtil.formatAmount(groups.get(groupPosition).getQmmny()));
        mHolder.yearMoney.setText(ResourceUtil.formatAmount(groups.get(groupPosition).getNcmny()));
        return mView;
    }

    @Override
    public View getChildView(final int groupPosition
            , final int childPosition, boolean isLastChild, View mView, ViewGroup viewGroup) {
        // convertView is not reused; each bind returns a new nested list holding just this child
        // as its single group.
        final ExpandableListView childList = createExpandableList();
        final String key = groupPosition + ":" + childPosition;
        final ArrayList<ZCFZInfo.FzresmsgBean.ChildrenBean> list = new ArrayList<>();
        final ZCFZInfo.FzresmsgBean.ChildrenBean child = groups.get(groupPosition).getChildren().get(childPosition);
        list.add(child);
        // LiabilityAdapter receives a list of one, so the nested group index is always 0.
        childList.setAdapter(new LiabilityAdapter(context, list));
        childList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Recording the key here and removing it on collapse keeps the set in step with
                // what the user opened.
                expandedChildren.add(key);
                // Height counts the nested header plus one unit per grandchild: with 3
                // grandchildren and a 40px unit the list becomes 4 × 40 = 160px; null
                // grandchildren give one unit.
                int height = child.getChildren() == null ? 1:child.getChildren().size() + 1;
                float h = context.getResources().getDimension(R.dimen.parent_expandable_list_height);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height * (int)h);
                childList.setLayoutParams(lp);
            }
        });
        childList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
                expandedChildren.remove(key);
                float h = context.getResources().getDimension(R.dimen.parent_expandable_list_height);
                // Collapsing shrinks back to one unit, the nested header alone.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)h);
                childList.setLayoutParams(lp);
            }
        });
        // Listeners are attached first so this expandGroup fires onGroupExpand and restores the
        // taller height.
        if (expandedChildren.contains(key)) {
            childList.expandGroup(0);
        }
        return childList;
    }

    public ExpandableListView createExpandableList() {
        ExpandableListView moneyChildList = new ExpandableListView(context);
        // Starts one unit tall, enough for the collapsed header; dividers and the group indicator
        // are removed.
        float h = context.getResources().getDimension(R.dimen.parent_expandable_list_height);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)h);
        moneyChildList.setLayoutParams(lp);
        moneyChildList.setDividerHeight(0);
        moneyChildList.setChildDivider(null);
        moneyChildList.setGroupIndicator(null); //去掉ExpandableListView的小箭头
        return moneyChildList;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private static class ViewHolder{
        TextView groupName, monthMoney, yearMoney;
        ImageView arrow;
    }
}
