/*
 * Feeds an expandable list with two levels of project rows: each group row shows a name and two
 * amounts, and its children come from that group's own children list. Group rows reuse views
 * through a holder. Each group row shows an arrow that points up when expanded and down when
 * collapsed, and the arrow is hidden for groups without children. Group amounts go through
 * ResourceUtil.formatAmount, while child amounts are shown as received.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.dao.ZCFZInfo;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ZcfzExpandableAdapter2
 * @Decription: 资产负债Adapter2
 **/
public class ZcfzExpandableAdapter2 extends BaseExpandableListAdapter {

    private Context context;
    /**
     * May be null, which reports zero groups; when it is non-null, every group position is read
     * from it directly.
     */
    private ArrayList<ZCFZInfo.ZcresmsgBean.ChildrenBean> groups;

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * No group or child object is exposed, and all ids are 0, so hasStableIds returns false.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;

        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.item_zcfz_child_group, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_child_group_content);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_child_group_arrow);
            holder.monthMoneyText = (TextView) convertView.findViewById(R.id.tv_child_group_month_money);
            holder.yearMoneyText = (TextView) convertView.findViewById(R.id.tv_child_group_year_money);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so the text and amount columns line
        // up with rows that have children.
        if (getChildrenCount(groupPosition) == 0) {
            holder.arrowImage.setVisibility(View.INVISIBLE);
        } else {
            holder.arrowImage.setVisibility(View.VISIBLE);
        }

        // The icon is set on every bind because a recycled view may still show the previous
        // group's arrow.
        if (isExpanded) {
            holder.arrowImage.setImageResource(R.mipmap.money_arrow_up);
        } else {
            holder.arrowImage.setImageResource(R.mipmap.money_arrow_down);
        }

        // Names go through ResourceUtil.formatText and both amounts through formatAmount, unlike
        // child rows.
        holder.contentText.setText(ResourceUtil.formatText(groups.get(groupPosition).getProjectname()));
        holder.monthMoneyText.setText(ResourceUtil.formatAmount(groups.get(groupPosition).getQmmny()));
        holder.yearMoneyText.setText(ResourceUtil.formatAmount(groups.get(groupPosition).getNcmny()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero, which also hides the group's arrow.
        List<ZCFZInfo.ZcresmsgBean.ChildrenBean.LastChildrenBean> children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Child rows reuse the view but look up their text views again on every bind, with no
        // holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zcfz_child, null);
        }

        TextView contentText = (TextView) convertView.findViewById(R.id.tv_child_content);
        TextView monthText = (TextView) convertView.findViewById(R.id.tv_child_month_money);
        TextView yearText = (TextView) convertView.findViewById(R.id.tv_child_year_money);

        // Children are requested only for positions below getChildrenCount, which is zero for a
        // null list, so the list is non-null here.
        ZCFZInfo.ZcresmsgBean.ChildrenBean.LastChildrenBean bean = groups.get(groupPosition).getChildren().get(childPosition);

        contentText.setText(ResourceUtil.formatText(bean.getProjectname()));
        // Child amounts are set as received, without formatAmount.
        monthText.setText(bean.getQmmny());
        yearText.setText(bean.getNcmny());

        return convertView;
    }

    /**
     * The list is kept by reference; changes appear after notifyDataSetChanged.
     */
    public ZcfzExpandableAdapter2(Context context, ArrayList<ZCFZInfo.ZcresmsgBean.ChildrenBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Returning true makes child rows selectable, so child click listeners receive their events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupViewHolder {
        TextView contentText;
        ImageView arrowImage;
        TextView monthMoneyText;
        TextView yearMoneyText;
    }
}
