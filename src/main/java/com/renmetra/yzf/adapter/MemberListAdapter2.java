/*
 * Binds a list of members to rows that show an avatar and the user name, with a " (管理员)" suffix
 * for admins. Rows are recycled through a view holder kept in the view tag. Tapping any member
 * other than the current account opens MemberInfo with that member as the parcelable extra "data".
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.info.MemberInfo;
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.RoundImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MemberListAdapter2 extends BaseAdapter {

    /**
     * Held by reference; getCount reads its size on each call, so changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<MemberDao> members;
    private LayoutInflater inflater;
    private Context context;

    public MemberListAdapter2(Context context, ArrayList<MemberDao> members) {
        this.members = members;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final MemberViewHolder holder;
        final MemberDao member = members.get(position);

        if (view == null) {
            // Inflating without a parent leaves the row's root layout parameters unused until the
            // list attaches the row.
            view = inflater.inflate(R.layout.row_rember_, null);
            holder = new MemberViewHolder();
            holder.avatarImage = (RoundImageView) view
                    .findViewById(R.id.userheadPic);
            holder.nameText = (TextView) view
                    .findViewById(R.id.name);
            holder.adminTagText = (TextView) view.findViewById(R.id.head_tv);

            view.setTag(holder);
        } else {
            holder = (MemberViewHolder) view.getTag();
        }

        // The separate tag view is always hidden; admin status shows only through the name suffix.
        holder.adminTagText.setVisibility(View.GONE);

        holder.nameText.setText(member.getUserName()
                + (member.isAdmin() ? " (管理员)" : ""));
        // The avatar URL is the download base followed by the member's picture path; a failed load
        // shows the default user icon.
        String picPath = AppConstants.IMAGE_DOWNLOAD_URL + member.getUserPic();
        Picasso.with(context).load(picPath).error(R.mipmap.user_icon).into(holder.avatarImage);

        // A new listener is set on every bind, replacing the recycled row's old one, so the
        // captured member matches this position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // The account id string is compared with the user id turned into text, so tapping
                // your own row only records the click.
                if(PrefsUtil.getAccountId().equals("" + member.getUserId())){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                        Bundle data = new Bundle();
                        data.putParcelable("data", member);
                        Intent intent = new Intent(context, MemberInfo.class);
                        intent.putExtras(data);
                        context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        return view;
    }

    class MemberViewHolder {
        RoundImageView avatarImage;
        TextView nameText;
        TextView adminTagText;
    }
}
