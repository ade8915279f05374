/*
 * Shows project balance groups in a RecyclerView. Each parent row holds a name and a nested
 * LinearLayout, and one child row per MxvosBean is inflated into it at bind time.
 * onCreateViewHolder inflates only the parent layout. bindChildren clears and rebuilds the nested
 * rows on every bind, so a recycled holder never keeps the children of its previous item. Child
 * amounts pass through ResourceUtil.formatAmount, while names and the direction text are set
 * directly.
 */
package com.renmetra.yzf.activity.report.yeb.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.yeb.dao.XmDataDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class XmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<XmDataDao> items;


    public XmListAdapter(List<XmDataDao> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.yeb_xm_item_parent_350, parent, false);
        return new XmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        XmViewHolder holder = (XmViewHolder) viewHolder;
        XmDataDao item = items.get(position);

        holder.parentNameText.setText(item.getMc());
        bindChildren(holder, item.getMxvos());

    }

    /**
     * Clearing first matters because holders are recycled: without it a reused row would show its
     * previous item's children followed by the new ones. A null child list leaves the container
     * empty.
     */
    private void bindChildren(XmViewHolder holder, List<XmDataDao.MxvosBean> children) {
        holder.childLayout.removeAllViews();
        if (children == null) {
            return;
        }
        for (XmDataDao.MxvosBean child : children) {
            // Each child view is inflated anew on every bind; nothing is cached between binds.
            View childView = ResourceUtil.inflate(R.layout.yeb_xm_item_350);
            TextView mcTv = (TextView) childView.findViewById(R.id.xmItemMcTv);
            TextView dTv = (TextView) childView.findViewById(R.id.xmItem_dTv);
            TextView jTv = (TextView) childView.findViewById(R.id.xmItem_jTv);
            TextView bqyeTv = (TextView) childView.findViewById(R.id.xmItem_bqyeTv);
            TextView fxTv = (TextView) childView.findViewById(R.id.mxFxTV);
            // A direction value X is shown as "(X)"; null or empty shows nothing rather than an
            // empty pair of brackets.
            fxTv.setText(TextUtils.isEmpty(child.getFx()) ? "" : "(" + child.getFx() + ")");

            mcTv.setText(child.getMc());
            jTv.setText(ResourceUtil.formatAmount(child.getBqfsjf()));
            dTv.setText(ResourceUtil.formatAmount(child.getBqfsdf()));
            bqyeTv.setText(ResourceUtil.formatAmount(child.getYe()));
            holder.childLayout.addView(childView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class XmViewHolder extends RecyclerView.ViewHolder {
        LinearLayout childLayout;
        TextView parentNameText;

        XmViewHolder(View itemView) {
            super(itemView);
            childLayout = (LinearLayout) itemView.findViewById(R.id.xmSonLayout);
            parentNameText = (TextView) itemView.findViewById(R.id.xmParentMcTv);
        }
    }



}
