/*
 * Lists members alphabetically with letter headers and, unless in select mode, one or two fixed
 * header rows above them. The resource argument doubles as the number of header rows: position 0
 * is a search entry and, when it is 2, position 1 holds add-member and add-request buttons, so
 * member rows start at position resource. getCount, getItemViewType and getView all apply that
 * same offset and must stay in step. Section lookups work on member indexes and compare the
 * upper-cased first letter of each member's alpha. Taps either return the chosen member to the
 * calling activity or open its detail page.
 */
package com.renmetra.yzf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.AddRemberFirstPage;
import com.renmetra.yzf.activity.mine.manager.info.MemberInfo;
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.yzf.activity.mine.manager.request.list.AddRequestListPage;
import com.renmetra.yzf.activity.mine.manager.search.ManagerSearchPage;
import com.renmetra.yzf.util.AnalyticsUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.Validator;
import com.renmetra.yzf.view.RoundImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MemberListAdapter extends ArrayAdapter<MemberDao> implements SectionIndexer {
    private LayoutInflater inflater;
    private ArrayList<MemberDao> members;
    private Context context;
    private int type;
    private int selectMode;
    private Activity activity;

    /**
     * context must be an Activity, since it is cast here and later receives setResult and finish
     * in select mode.
     */
    public MemberListAdapter(Context context, int resource, ArrayList<MemberDao> datas, int selectMode) {
        super(context, resource, datas);
        members = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = resource;
        this.selectMode = selectMode;
        activity = (Activity) context;
    }

    @Override
    public int getViewTypeCount() {
        // Three layouts are recycled separately: search header, add buttons and member row.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // In select mode there are no header rows, so every position is a member row. Otherwise,
        // with type 2, position 0 gives 0, position 1 gives 1 and position 5 gives 2; with type 1
        // only position 0 is a header.
        if (selectMode == 1) {
            return 2;
        }
        if (position == 0) {
            return 0;
        } else {
            if (position == 1 && type == 2) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.include_common_search_btn_layout, null);
            }
            RelativeLayout search = (RelativeLayout) convertView.findViewById(R.id.search);
            search.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The whole member list is handed to the search page as a parcelable extra
                    // under "data".
                    context.startActivity(new Intent(context,
                            ManagerSearchPage.class).putParcelableArrayListExtra("data",
                            members));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return convertView;
        }
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_add_rember, null);
            }
            LinearLayout addRember = (LinearLayout) convertView.findViewById(R.id.item2_addrember_panel);
            addRember.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AnalyticsUtil.onEvent("rygl_tjry_click_");
                    context.startActivity(new Intent(context,
                            AddRemberFirstPage.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            LinearLayout addRequest = (LinearLayout) convertView.findViewById(R.id.item2_addrequest_panel);
            addRequest.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AddRequestListPage.Companion.toAddRequestList(context);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return convertView;
        }
        // Maps the list position to a member index by removing the header rows, e.g. position 5
        // with type 2 reads members[3].
        final MemberDao member;
        if (selectMode == 1) {
            member = members.get(position);
        } else {
            member = members.get(position - type);
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_rember_, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (RoundImageView) convertView.findViewById(R.id.userheadPic);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
            viewHolder.alphaText = (TextView) convertView.findViewById(R.id.head_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int pos = 0;
        if (selectMode == 1) {
            pos = position;
        } else {
            pos = position - type;
        }
        // The letter header shows only on the first member of its section: with alphas A, A, B,
        // index 1 has section 65 whose first index is 0, so it is hidden, while index 2 has
        // section 66 first found at 2, so it shows. A member with an empty alpha gets section -1,
        // which no member matches, so its header stays hidden.
        int section = getSectionForPosition(pos);
        int fianPos = getPositionForSection(section);
        if (pos == fianPos) {
            viewHolder.alphaText.setVisibility(View.VISIBLE);
            viewHolder.alphaText.setText(member.getAlpha());
        } else {
            viewHolder.alphaText.setVisibility(View.GONE);
        }
        viewHolder.nameText.setText(member.getUserName() + Validator.getManagerLabelIf(member.isAdmin()));
        // The avatar URL is the fixed download prefix plus the member's picture path; Picasso
        // falls back to user_icon on failure.
        String imageUrl = AppConstants.IMAGE_DOWNLOAD_URL + member.getUserPic();
        Picasso.with(context).load(imageUrl).error(R.mipmap.user_icon).into(viewHolder.avatar);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle data = new Bundle();
                // In select mode the tap ends the picker, returning the member under "data" with
                // RESULT_OK.
                if (selectMode == 1) {
                    data.putParcelable("data", member);
                    Intent mIntent = new Intent();
                    mIntent.putExtras(data);
                    activity.setResult(Activity.RESULT_OK, mIntent);
                    activity.finish();
                } else {
                    String id = PrefsUtil.getAccountId();
                    // The signed-in account's own row opens nothing; ids are compared as strings.
                    if (!id.equals("" + member.getUserId())) {
                        data.putParcelable("data", member);
                        Intent intent = new Intent(context, MemberInfo.class);
                        intent.putExtras(data);
                        context.startActivity(intent);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        if (selectMode == 1) {
            return super.getCount();
        }
        // Adds the header rows to the member count; super.getCount is the size of the list passed
        // to the constructor.
        return super.getCount() + type;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first member index whose upper-cased first letter equals sectionIndex, or
        // -1. Members with an empty alpha are skipped. Indexes are into members, not list positions.
        for (int i = 0; i < members.size(); i++) {
            String sortStr = members.get(i).getAlpha();
            if (TextUtils.isEmpty(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the upper-cased first letter as an int, e.g. "b" gives 66, or -1 when alpha is
        // empty; position is a member index, not a list position.
        if (TextUtils.isEmpty(members.get(position).getAlpha())) {
            return -1;
        }
        return members.get(position).getAlpha().toUpperCase().charAt(0);
    }

    class ViewHolder {
        TextView nameText, alphaText;
        RoundImageView avatar;
    }

}
