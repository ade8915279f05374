/*
 * Renders a list where each map is either a section title row or a friend row. A non-empty "title"
 * gives a grey title row with no avatar, no arrow and no click. Otherwise the row shows
 * hxaccountname with an avatar loaded by Picasso from photopath. Because recycled rows move
 * between the two kinds, every bind resets visibility, text size, background and click listener.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.RoundImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

/**
 * 通讯列表adapter
 */
public class FriendListAdapter extends BaseAdapter {

    private List<Map<String, String>> items;
    private Context context;
    private Intent intent;

    public FriendListAdapter(List<Map<String, String>> items, Context context) {
        this.items = items;
        this.context = context;

        intent = new Intent();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder = null;
        if (convertView == null) {
            holder = new FriendViewHolder();
            convertView = ResourceUtil.inflate(R.layout.item_contacts);

            holder.titleView = (TextView) convertView.findViewById(R.id.item_contacts_tv_name);
            holder.avatarView = (RoundImageView) convertView.findViewById(R.id.item_contacts_iv_avatar);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.item_contacts_linear);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.rightarrow_);
            // The layout's original text size is captured in pixels once per inflated row. A
            // friend row can then restore it after the same view served as a title row at 12sp.
            holder.defaultTextSize = holder.titleView.getTextSize();

            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        // The background is reset to white first, and title rows then override it with the grey
        // color.
        holder.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        final Map<String, String> item = items.get(position);
        if (!TextUtils.isEmpty(item.get("title"))) {
            holder.avatarView.setVisibility(View.GONE);
            holder.titleView.setText(item.get("title"));
            holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.color_gray_default));

            holder.arrowView.setVisibility(View.GONE);
            // The single-argument setTextSize uses sp units, so title rows show 12sp text.
            holder.titleView.setTextSize(12);
            // Clearing the listener stops a click handler left from a recycled friend row from
            // firing on a title row.
            holder.rowLayout.setOnClickListener(null);
        } else {
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
            // COMPLEX_UNIT_PX matches the pixel value that getTextSize returned when the row was
            // inflated.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
            // The image URL is IMAGE_DOWNLOAD_URL with the item's photopath appended. The load
            // targets the reused avatar view, so each bind starts a new request for that view.
            Picasso.with(context).load(AppConstants.IMAGE_DOWNLOAD_URL + item.get("photopath"))
                    .b(R.mipmap.user_icon_).into(holder.avatarView);
            holder.titleView.setText(item.get("hxaccountname"));
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("friend_id", item.get("hximaccountid"));
                    bundle.putString("hxaccountname", item.get("hxaccountname"));
                    bundle.putString("photourl", item.get("photopath"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        return convertView;
    }

    class FriendViewHolder {
        TextView titleView;
        RoundImageView avatarView;
        LinearLayout rowLayout;
        ImageView arrowView;
        float defaultTextSize;
    }
}
