/*
 * Inflates a row layout once and stores the holder as the row view's tag, so a recycled row view
 * hands back the same holder through get. Child views are found by id on first use and cached in a
 * sparse array for the row's lifetime. Every setter goes through getView and returns the holder,
 * so calls can be chained.
 */
package com.renmetra.yzf.view.swipelayout.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.squareup.picasso.Picasso;

/**
 * The views of one row of a CommonAdapter, looked up once and kept on the row.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * A null convertView means a new row. A non-null one must be a view this class inflated,
     * because its tag is cast back to ViewHolder.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id caches null, so the search repeats on the next call for that id.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, int resId) {
        TextView tv = getView(viewId);
        tv.setText(resId);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder loadImage(int viewId, String url) {
        ImageView iv = getView(viewId);
        // Picasso loads the url off the main thread and shows the user_icon mipmap if the load
        // fails.
        Picasso.with(context).load(url).error(R.mipmap.user_icon).into(iv);
        return this;
    }
}
