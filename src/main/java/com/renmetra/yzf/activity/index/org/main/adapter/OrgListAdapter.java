/*
 * Binds each OrgListDao of the given list to a row showing its name, address, telephone and state
 * label. On every bind, the telephone tap, the state tap and the row tap are set, or cleared,
 * according to the item's state. Only state 4 gets the sign button look and action, and only state
 * 5 gets the row tap that opens the evaluation.
 */
package com.renmetra.yzf.activity.index.org.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.OrgEvaluateActivity;
import com.renmetra.yzf.activity.index.org.main.dao.OrgListDao;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.requests.SignEnterprise;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Rows of OrgMainActivity: each firm with its address, telephone (a tap dials it) and the
 * company's state with it. A firm the company has not signed with (state 4) is signed by a tap on
 * its state; SignEnterprise then reloads the list of the hosting OrgMainActivity. A tap on the row
 * of the signed firm (state 5) opens its evaluation.
 */
public class OrgListAdapter extends RecyclerView.Adapter<OrgListAdapter.OrgViewHolder> {

    /**
     * Compared with OrgListDao.getState(). Other values, such as 3, get neither tap action.
     */
    private static final int STATE_NOT_SIGNED = 4;
    private static final int STATE_SIGNED = 5;

    /**
     * Must be the hosting SuperActivity, because the sign tap casts it. It also inflates the rows
     * and starts the evaluation screen.
     */
    private Context context;
    /**
     * Held as given, not copied, so changes the caller makes later show after a notify call.
     */
    private ArrayList<OrgListDao> list;

    public OrgListAdapter(Context context, ArrayList<OrgListDao> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OrgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_org_list, parent, false));
    }

    @Override
    public void onBindViewHolder(OrgViewHolder holder, int position) {
        // Final so the listeners below can capture this row's item.
        final OrgListDao item = list.get(position);
        holder.nameView.setText(item.getAgencyName());
        holder.addressView.setText(item.getAddress());
        holder.telView.setText(item.getTel());
        holder.stateView.setText(item.getStateDesc());
        holder.telView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An empty or null number is not dialled, but the tap is still tracked.
                if (!TextUtils.isEmpty(item.getTel())) {
                    ResourceUtil.callPhone(context, item.getTel());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (item.getState() == STATE_NOT_SIGNED) {
            holder.stateView.setBackgroundResource(R.drawable.button_financial_blue_bg);
            holder.stateView.setTextColor(context.getResources().getColor(R.color.white));
            holder.stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Signs the stored company with this firm's id. SignEnterprise handles the
                    // answer.
                    HttpManager.getInstance().repost(context, new SignEnterprise((SuperActivity) context,
                            PrefsUtil.getCompanyId(), item.getAgencyEntId()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Bound rows are reused, so the sign look and action of an earlier row are cleared.
            holder.stateView.setBackgroundResource(0);
            holder.stateView.setTextColor(context.getResources().getColor(R.color.blue_color));
            holder.stateView.setOnClickListener(null);
        }
        // Only the signed firm opens the evaluation screen, passing its id as the pk_svorg extra.
        if (item.getState() == STATE_SIGNED) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OrgEvaluateActivity.class).putExtra("pk_svorg", item.getAgencyEntId()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Cleared so a holder reused from a signed row does not open the evaluation for this
            // one.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list element, with no header or footer rows.
        return list.size();
    }

    /**
     * Looks up its four text views once per holder, so binding does not repeat findViewById.
     */
    static class OrgViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, addressView, telView, stateView;

        OrgViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.org_name_tv);
            addressView = (TextView) itemView.findViewById(R.id.org_address_tv);
            telView = (TextView) itemView.findViewById(R.id.org_tel_tv);
            stateView = (TextView) itemView.findViewById(R.id.org_state_tv);
        }
    }
}
