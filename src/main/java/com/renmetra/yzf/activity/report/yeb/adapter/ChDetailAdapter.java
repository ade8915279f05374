/*
 * Binds a flat list of rows, each with an optional title, a date, a count, a unit price and a
 * balance. An icon and a right-hand label are chosen by the row's fzlx code. Codes "0" and "1"
 * share the yeb_ch_je_str label but use different icons, and "2" switches to yeb_ch_ye1_str. A
 * per-row flag decides whether the divider shows.
 */
package com.renmetra.yzf.activity.report.yeb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.yeb.dao.ChDataDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class ChDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as the same list object, so the caller's later changes show after a notify call.
     */
    private List<ChDataDao.FzyelistBean.MxvosBean> items;

    public ChDetailAdapter(Context context, List<ChDataDao.FzyelistBean.MxvosBean> list) {
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yeb_ch_item_330_new, parent, false);
        return new ChViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ChViewHolder itemHolder = (ChViewHolder) holder;
        ChDataDao.FzyelistBean.MxvosBean itemBean = items.get(position);

        String fzlx = itemBean.getFzlx();

        // An empty or null mc hides the title with GONE, so the row closes up instead of leaving a
        // blank line.
        if (!TextUtils.isEmpty(itemBean.getMc())) {
            itemHolder.titleText.setVisibility(View.VISIBLE);
            itemHolder.titleText.setText(itemBean.getMc());
        } else {
            itemHolder.titleText.setVisibility(View.GONE);
        }


        //日期
        itemHolder.dateText.setText(itemBean.getRq());
        //数量
        itemHolder.countText.setText(itemBean.getCount());
        //单价
        itemHolder.priceText.setText(itemBean.getDj());
        //余额
        itemHolder.amountText.setText(itemBean.getYe());

        // Each branch sets both label and icon, so a reused holder is fully overwritten for these
        // three codes; for example, "1" gives the same label as "0" but the state1 icon.
        if (fzlx.equals("0")) {
            itemHolder.rightLabel.setText(ResourceUtil.getString(R.string.yeb_ch_je_str));
            itemHolder.typeIcon.setImageResource(R.mipmap.yeb_ch_state0_330);
        } else if (fzlx.equals("1")) {
            itemHolder.rightLabel.setText(ResourceUtil.getString(R.string.yeb_ch_je_str));
            itemHolder.typeIcon.setImageResource(R.mipmap.yeb_ch_state1_330);
        } else if (fzlx.equals("2")) {
            itemHolder.rightLabel.setText(ResourceUtil.getString(R.string.yeb_ch_ye1_str));
            itemHolder.typeIcon.setImageResource(R.mipmap.yeb_ch_state2_330);
        }

        // Visibility is set in both branches because holders are reused; setting only one would
        // carry the previous row's divider state over.
        if (itemBean.isShowLineBool()) {
            itemHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches every view of one row; lineView only has its visibility changed and acts as the
     * divider.
     */
    private class ChViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;//标题

        ImageView typeIcon;
        TextView dateText;//时间
        TextView countText;//数量
        TextView priceText;//单价
        TextView amountText;//金额

        TextView rightLabel;

        TextView lineView;

        ChViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.chMcTv);

            typeIcon = (ImageView) view.findViewById(R.id.ch_sjImageView);
            dateText = (TextView) view.findViewById(R.id.ch_sjTv);
            countText = (TextView) view.findViewById(R.id.ch_slTv);
            priceText = (TextView) view.findViewById(R.id.ch_djTv);
            amountText = (TextView) view.findViewById(R.id.ch_jeTv);

            rightLabel = (TextView) view.findViewById(R.id.rightLabelTextView);

            lineView = (TextView) view.findViewById(R.id.lineView);
        }
    }
}
