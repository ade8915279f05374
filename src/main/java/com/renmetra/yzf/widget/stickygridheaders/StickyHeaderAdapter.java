package com.renmetra.yzf.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A grid adapter whose items fall into groups: consecutive items with the same header id share
 * one header, which StickyGridHeadersGridView shows as a full-width row above them.
 */
public interface StickyHeaderAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
