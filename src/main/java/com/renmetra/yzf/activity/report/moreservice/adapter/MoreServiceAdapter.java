/*
 * Shows a list of service groups. Each row has a title and a stack of child views built by hand
 * from the group's blist. Each child shows a logo loaded with Glide, four text fields and two tap
 * targets: one opens the service detail screen by id, the other dials the entry's lxdh. Both click
 * handlers report the tapped view to the analytics tracker after their action.
 */
package com.renmetra.yzf.activity.report.moreservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.moreservice.ServiceDetailActivity;
import com.renmetra.yzf.activity.report.moreservice.dao.MoreServiceListDao;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MoreServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loading, opening the detail screen and placing calls; onCreateViewHolder
     * inflates from the parent's context instead.
     */
    private Context context;
    private List<MoreServiceListDao> items;

    public MoreServiceAdapter(Context context, List<MoreServiceListDao> list) {
        this.items = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_service_item_parent_350, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
        MoreServiceListDao MoreServiceListDao = items.get(position);

        parentViewHolder.titleView.setText(MoreServiceListDao.getMc());
        // Child views are rebuilt on every bind because a holder is reused for different
        // positions.
        showList(parentViewHolder, MoreServiceListDao.getBlist());
    }

    private void showList(ParentViewHolder parentHolder, List<MoreServiceListDao.BlistBean> blist) {
        // Removes the children of the group this holder showed before; without it a reused row
        // would keep the old services and add the new ones below them.
        parentHolder.sonLayout.removeAllViews();
        // A null blist leaves the row with its title and no children.
        if (blist != null) {
            for (MoreServiceListDao.BlistBean itemBean : blist) {
                // Each child is inflated on its own and attached to sonLayout at the end of the
                // loop.
                View itemView = ResourceUtil.inflate(R.layout.more_service_item_son_350);
                LinearLayout serviceLayout = (LinearLayout) itemView.findViewById(R.id.serviceLayout);
                ImageView ServiceLogoImageV = (ImageView) itemView.findViewById(R.id.serviceLogoImageV);
                TextView fwmcTv = (TextView) itemView.findViewById(R.id.fwmcTv);
                TextView kjgsMcTv = (TextView) itemView.findViewById(R.id.kjgsMcTv);


                LinearLayout lxjdryLayout = (LinearLayout) itemView.findViewById(R.id.lxjdryLayout);
                TextView jdrymcTv = (TextView) itemView.findViewById(R.id.jdrymcTv);
                TextView fwjgTv = (TextView) itemView.findViewById(R.id.fwjgTv);

                //获取图片信息
                Glide.with(context).load(AppConstants.IMAGE_DOWNLOAD_URL + itemBean.getTpdz()).dontAnimate().error(R.drawable.upload_history_zwf).into(ServiceLogoImageV);
                fwmcTv.setText(itemBean.getFwxm());
                kjgsMcTv.setText(itemBean.getFgsmc());
                jdrymcTv.setText(itemBean.getJdrmc());
                fwjgTv.setText(itemBean.getJg());

                // The lambda captures this iteration's itemBean, so each child opens and dials its
                // own entry.
                serviceLayout.setOnClickListener(v -> openServiceDetail(itemBean, v));

                // Only the lxjdryLayout area dials; the rest of serviceLayout opens the detail
                // screen.
                lxjdryLayout.setOnClickListener(v -> callService(itemBean, v));
                parentHolder.sonLayout.addView(itemView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the group title view and the container that receives the per-service child views.
     */
    private class ParentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sonLayout;
        TextView titleView;

        ParentViewHolder(View view) {
            super(view);

            sonLayout = (LinearLayout) view.findViewById(R.id.moreServiceSonLayout);
            titleView = (TextView) view.findViewById(R.id.moreServiceParentMcTv);
        }
    }

    /**
     * 打开服务详情
     */
    @SensorsDataInstrumented
    private void openServiceDetail(MoreServiceListDao.BlistBean itemBean, View v) {
        // Passes only the entry's id to the detail screen.
        ServiceDetailActivity.Companion.toServiceDetailActivity(context, itemBean.getId());
        // The click is reported after navigation starts.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 电话联系
     */
    @SensorsDataInstrumented
    private void callService(MoreServiceListDao.BlistBean itemBean, View v) {
        // Dials the entry's lxdh through ResourceUtil, then reports the click the same way
        // openServiceDetail does.
        ResourceUtil.callPhone(context, itemBean.getLxdh());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
