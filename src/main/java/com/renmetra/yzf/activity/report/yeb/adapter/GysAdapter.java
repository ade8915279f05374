/*
 * Binds one row per fzyelist entry, showing its name and ye, then builds a child view for each of
 * its mxvos entries inside the row's container. Each child shows mc, the direction fx in
 * parentheses and three amounts passed through ResourceUtil.formatAmount. Children are rebuilt on
 * every bind, since only the parent row is reused.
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
import com.renmetra.yzf.activity.report.yeb.dao.GysDataDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class GysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GysDataDao.FzyelistBean> items;

    public GysAdapter(List<GysDataDao.FzyelistBean> list) {
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yeb_gys_item_parent_350, parent, false);
        return new GysViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        GysViewHolder itemHolder = (GysViewHolder) holder;
        GysDataDao.FzyelistBean fzyelistBean = items.get(position);

        //名称
        itemHolder.nameText.setText(fzyelistBean.getMc());
        //余额
        itemHolder.balanceText.setText(TextUtils.isEmpty(fzyelistBean.getYe()) ? "" : fzyelistBean.getYe());

        showList(itemHolder, fzyelistBean.getMxvos());

    }

    private void showList(GysViewHolder mHolder, List<GysDataDao.FzyelistBean.MxvosBean> list) {
        // Clears the children of the previously bound entry so they don't pile up when the holder
        // is reused.
        mHolder.itemContainer.removeAllViews();
        // A null mxvos leaves the container empty after the clear.
        if (list != null) {
            for (GysDataDao.FzyelistBean.MxvosBean mxvosBean : list) {
                View layout = ResourceUtil.inflate(R.layout.yeb_gys_add_item_350);
                TextView itemMcTv = (TextView) layout.findViewById(R.id.gysItemMcTv);
                TextView gysItem_jTv = (TextView) layout.findViewById(R.id.gysItem_jTv);
                TextView gysItem_dTv = (TextView) layout.findViewById(R.id.gysItem_dTv);
                TextView gysItem_bqyeTv = (TextView) layout.findViewById(R.id.gysItem_bqyeTv);
                TextView gysItem_directionTv = (TextView) layout.findViewById(R.id.gysItem_directionTv);

                // An fx of "x" is shown as "(x)"; a null or empty fx shows nothing, so no bare
                // parentheses appear.
                String direction = TextUtils.isEmpty(mxvosBean.getFx()) ? "" : "(" + ""+mxvosBean.getFx()+"" + ")";
                gysItem_directionTv.setText(direction);
                itemMcTv.setText(mxvosBean.getMc());//科目名称
                gysItem_jTv.setText(ResourceUtil.formatAmount(mxvosBean.getBqfsjf()));//本期借
                gysItem_dTv.setText(ResourceUtil.formatAmount(mxvosBean.getBqfsdf()));//本期贷
                gysItem_bqyeTv.setText(ResourceUtil.formatAmount(mxvosBean.getYe()));//本期余额
                // Children are appended in list order, so they appear top to bottom as in mxvos.
                mHolder.itemContainer.addView(layout);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the parent row's name and balance views and the container that receives the child
     * views.
     */
    private class GysViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemContainer;
        TextView nameText;//名称
        TextView balanceText;//余额

        GysViewHolder(View view) {
            super(view);
            itemContainer = (LinearLayout) view.findViewById(R.id.gysSonLayout);
            nameText = (TextView) view.findViewById(R.id.gysParentMcTv);//名称
            balanceText = (TextView) view.findViewById(R.id.gysParentYeTv);//余额
        }
    }
}
