/*
 * Shows modules in an editable, draggable grid, each cell with a name, an icon and a delete badge.
 * editMode decides on every bind whether the badge shows, and setEditMode switches it and redraws.
 * Tapping a badge passes that cell's position to removeItem. The drag callbacks let every cell
 * move and rewrite dataList when a cell is dropped, so the list order follows the screen.
 */
package com.renmetra.yzf.activity.business.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.util.menu.ResourceBinder;

public class ModelGridAdapter extends BaseListAdapter<ModelItemDao> implements com.huxq17.handygridview.b.b_2 {

    private final Context context;
    /**
     * Starts true, so badges show until setEditMode(false) is called.
     */
    private boolean editMode = true;

    public ModelGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ModelViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.model_gridview_item, null);
            holder = new ModelViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
            convertView.setTag(holder);
        } else {
            holder = (ModelViewHolder) convertView.getTag();
        }
        ResourceBinder.setTextByName(dataList.get(position).getName(),holder.title);
        ResourceBinder.setImageByName(dataList.get(position).imageUrl,holder.icon);
        // Visibility is set on every bind because a recycled cell keeps whatever state its
        // previous item left.
        setViewVisible(holder.deleteIcon, editMode);
        // 点击删除按钮移除该项
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured at this cell's latest bind, since the listener is
                // replaced each time getView runs.
                removeItem(position);
            }
        });

        return convertView;
    }

    class ModelViewHolder {
        TextView title;
        ImageView icon;
        ImageView deleteIcon;
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
        // Redraws the visible cells so each badge picks up the new mode.
        notifyDataSetChanged();

    }

    public void setViewVisible(View view, boolean bl) {
        if (bl) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * isFixed of the drag grid: every cell may be dragged.
     */
    @Override
    public boolean a(int i) {
        return false;
    }

    /**
     * onItemMoved of the drag grid: the cell dragged from position i now sits at i1, so the list
     * (which 完成 saves) takes the new order.
     */
    @Override
    public void a(int i, int i1) {
        // Removing first and then inserting at i1 shifts the cells in between; for A,B,C,D, moving
        // 0 to 2 gives B,C,A,D.
        ModelItemDao moved = dataList.remove(i);
        dataList.add(i1, moved);
        notifyDataSetChanged();
    }
}
