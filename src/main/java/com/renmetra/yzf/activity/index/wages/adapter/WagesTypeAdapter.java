/*
 * Binds a list of wage breakdown rows, each an icon, a name and an amount, to a list view. getView
 * inflates a row only when no recycled view is offered and caches its three child views in a
 * holder kept as the view's tag.
 */
package com.renmetra.yzf.activity.index.wages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.wages.dao.WagesTypeDao;

import java.util.List;

/**
 * Des:工资详情的类型
 */

public class WagesTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<WagesTypeDao> items;

    /**
     * Keeps the caller's list as given, so getCount and getView always read its current contents.
     */
    public WagesTypeAdapter( Context context,List<WagesTypeDao> items ) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem( int position ) {
        return items.get(position);
    }

    @Override
    public long getItemId( int position ) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        WagesTypeViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // views are looked up once.
        if (convertView == null) {
            holder = new WagesTypeViewHolder();

            convertView = inflater.inflate(R.layout.item_wages_detail_type_, null);
            holder.typeImage = ((ImageView) convertView.findViewById(R.id.wagesTypeImage));
            holder.nameTv = ((TextView) convertView.findViewById(R.id.wagesTypeNameTv));
            holder.moneyTv = ((TextView) convertView.findViewById(R.id.wagesTypeMoneyTv));
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so no lookups are repeated.
            holder = (WagesTypeViewHolder) convertView.getTag();
        }

        WagesTypeDao typeDao = items.get(position);
        // All three views are set on every bind, so a recycled row never shows values left from
        // its earlier position.
        holder.typeImage.setImageResource(typeDao.getResId());
        holder.nameTv.setText(typeDao.getTypeNameId());
        holder.moneyTv.setText(typeDao.getTypeMoney());
        return convertView;
    }

    class WagesTypeViewHolder {
        ImageView typeImage;
        TextView nameTv;
        TextView moneyTv;

    }
}
