/*
 * Lists ModelItemDao entries in a grid with sticky section headers, showing only names and icons,
 * with no click handling. getView binds each cell through ResourceBinder. getHeaderId groups cells
 * by siteId. getHeaderView shows the site title and adds a "更多应用" heading above the section whose
 * siteId is 1.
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
import com.renmetra.yzf.widget.stickygridheaders.StickyHeaderAdapter;

public class MoreEditGridAdapter extends BaseListAdapter<ModelItemDao> implements StickyHeaderAdapter {

    private final Context context;

    public MoreEditGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.more_edit_gridview_item, null);
            holder = new ItemViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        ResourceBinder.setTextByName(dataList.get(position).getName(), holder.title);
        ResourceBinder.setImageByName(dataList.get(position).imageUrl, holder.icon);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The siteId itself serves as the header id, so items sharing a siteId share one header.
        return dataList.get(position).getSiteId();
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {

        HeaderViewHolder holder;
        // A header view is inflated into the parent without attaching it, then reused through its
        // tag like the item cells.
        if (view == null) {
            holder = new HeaderViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_issuing_grid_head, viewGroup, false);
            holder.headTitle = (TextView) view.findViewById(R.id.id_head_title);
            holder.title = (TextView) view.findViewById(R.id.id_title);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        holder.title.setText(dataList.get(position).getSiteTitle());
        // Only siteId 1 gets the extra heading; every section keeps its title line visible.
        if (dataList.get(position).getSiteId() == 1) {
            holder.headTitle.setVisibility(View.VISIBLE);
            holder.headTitle.setText("更多应用");
            holder.title.setVisibility(View.VISIBLE);
        }
        else {
            holder.title.setVisibility(View.VISIBLE);
            // Hidden explicitly because a recycled header may come from the siteId 1 section with
            // its heading still shown.
            holder.headTitle.setVisibility(View.GONE);
        }
        return view;
    }

    private class ItemViewHolder {
        TextView title;
        ImageView icon;
    }

    private class HeaderViewHolder {
        TextView headTitle,title;
    }
}
