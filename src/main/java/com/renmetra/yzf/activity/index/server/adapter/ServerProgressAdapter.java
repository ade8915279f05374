/*
 * Feeds an expandable list where each group is a ServerBean and its children are the entries of
 * that bean's getStepbody list. Group rows show a name, a time, a status text and an arrow that
 * points up when the group is expanded. Child rows show a 1-based step number, the step's name,
 * time and status, and connector lines that link consecutive steps. Both row kinds turn numeric
 * status codes into text through getStatusText. Every visual property is set on each bind because
 * views are recycled.
 */
package com.renmetra.yzf.activity.index.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.server.dao.ServerBean;

import java.util.List;

public class ServerProgressAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Read by every count and view method; only the two-argument constructor assigns it.
     */
    private List<ServerBean> groups;

    public ServerProgressAdapter(Context context) {
        super();
        this.context = context;
    }

    public ServerProgressAdapter(Context context, List<ServerBean> groups) {
        super();
        this.context = context;
        this.groups = groups;
    }



    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's step list, which keeps getChildView's
        // childPosition inside that list.
        return groups.get(groupPosition).getStepbody().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * All ids are 0, and hasStableIds returns false, so the list does not rely on them.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Same holder pattern as the child rows: views are inflated and cached once, then taken
        // back from the tag on reuse.
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.item_server_progress_group, null);
            holder.textGroupName = convertView.findViewById(R.id.tv_group_name);
            holder.textGroupTime = convertView.findViewById(R.id.tv_group_time);
            holder.imageGroupArrow = convertView.findViewById(R.id.iv_group_arrow);
            holder.textGroupStates = convertView.findViewById(R.id.tv_group_states);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow is set on every bind because a recycled group view may still show another
        // group's expanded state.
        if (isExpanded) {
            holder.imageGroupArrow.setImageResource(R.mipmap.money_arrow_up);
        } else {
            holder.imageGroupArrow.setImageResource(R.mipmap.money_arrow_down);
        }
        holder.textGroupName.setText(groups.get(groupPosition).getVtypename());
        holder.textGroupTime.setText(groups.get(groupPosition).getTs());
        holder.textGroupStates.setText(getStatusText(groups.get(groupPosition).getTstatus()));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {

            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // without adding the view; the list adds it itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_progress_child, parent, false);

            holder = new ChildViewHolder();
            holder.textLineTop = convertView.findViewById(R.id.tv_line_top);
            holder.textLineBottom = convertView.findViewById(R.id.tv_line_bottom);
            holder.textChildNum = convertView.findViewById(R.id.tv_child_num);
            holder.textChildName = convertView.findViewById(R.id.tv_child_name);
            holder.textChildTime = convertView.findViewById(R.id.tv_child_time);
            holder.textChildStates = convertView.findViewById(R.id.tv_child_states);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

            // Positions are zero-based, so the first step shows "1".
            holder.textChildNum.setText((childPosition + 1) + "");

            // The connecting lines are hidden above the first step and below the last one
            if (childPosition != 0) {
                holder.textLineTop.setVisibility(View.VISIBLE);
            } else {
                holder.textLineTop.setVisibility(View.INVISIBLE);
            }
            if (!isLastChild){
                holder.textLineBottom.setVisibility(View.VISIBLE);
            }else {
                holder.textLineBottom.setVisibility(View.INVISIBLE);
            }

            holder.textChildName.setText(groups.get(groupPosition).getStepbody().get(childPosition).getVstepname());
            holder.textChildTime.setText(groups.get(groupPosition).getStepbody().get(childPosition).getAetime());
            // Status 1 gets one text colour and the unfinished number badge. Every other status,
            // including unknown codes, gets blue text and the finished badge. Both branches set
            // all three properties so a recycled row never keeps the previous step's look.
            int status = groups.get(groupPosition).getStepbody().get(childPosition).getBstatus();
            holder.textChildStates.setText(getStatusText(status));
            if (status == 1){
                holder.textChildStates.setTextColor(context.getResources().getColor(R.color.color_e15b6b));
                holder.textChildNum.setBackground(context.getResources().getDrawable(R.drawable.shape_server_progress_num));
                holder.textChildNum.setTextColor(context.getResources().getColor(R.color.blue_color ));
            }else {
                holder.textChildStates.setTextColor(context.getResources().getColor(R.color.blue_color));
                holder.textChildNum.setBackground(context.getResources().getDrawable(R.drawable.shape_server_progress_num_finish));
                holder.textChildNum.setTextColor(context.getResources().getColor(R.color.white));
            }



        return convertView;
    }

    // Maps a status code to its display text; unknown codes give an empty string
    private String getStatusText(int status) {
        // Codes 1 to 4 each have their own label. For example, status 3 matches case 3 and returns
        // its text, while 0 or 5 match no case and return "".
        String result = "";
        switch (status) {
            case 1:
                result = "待办理";
                break;
            case 2:
                result = "办理中";
                break;
            case 3:
                result = "已终止";
                break;
            case 4:
                result = "已完成";
                break;
        }
        return result;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }

    /**
     * Holds the six views of a child row so they are looked up only once per inflated view.
     */
    static class ChildViewHolder {
        TextView textLineTop, textChildStates, textChildTime, textChildName, textChildNum,textLineBottom;

    }

    private static class GroupViewHolder {
        TextView textGroupName, textGroupTime,textGroupStates;
        ImageView imageGroupArrow;
    }
}
