/*
 * Builds a three-level tree in each row: the row's name, then one inflated block per fzmxvos2
 * entry, and inside each block one inflated line per fzmxvos3 entry. RecyclerView reuses only the
 * top-level row, so the nested views are rebuilt on every bind into the holder's container. A
 * second-level block shows sysl, sydj and the formatted syje unless all three are empty.
 * Third-level lines show rq joined with the label from getDirectionLabel, plus sl, dj and the
 * formatted je.
 */
package com.renmetra.yzf.activity.report.yeb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.yeb.dao.ChDataDao_;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class ChSubItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ChDataDao_.ResmsgBean.Fzmxvos1Bean> items;

    public ChSubItemAdapter(Context context, List<ChDataDao_.ResmsgBean.Fzmxvos1Bean> data) {
        this.context = context;
        this.items = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yeb_ch_item_330_new_, parent, false);
        return new SubViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SubViewHolder itemHolder = (SubViewHolder) holder;
        ChDataDao_.ResmsgBean.Fzmxvos1Bean fzmxvos1Bean = items.get(position);


        itemHolder.titleText.setText(fzmxvos1Bean.getName());

        // Drops the blocks of the row this holder showed before; without it a reused holder would
        // stack the old blocks above the new ones.
        itemHolder.container.removeAllViews();

        // size() is called on fzmxvos2 directly, so it must be non-null; an empty list leaves the
        // row with only its title.
        if (fzmxvos1Bean.getFzmxvos2().size() != 0) {
            for (int i = 0; i < fzmxvos1Bean.getFzmxvos2().size(); i++) {
                // Inflated with a null parent, so the block gets the container's default layout
                // params when it is added.
                View layout = LayoutInflater.from(context).inflate(R.layout.item_second, null);
                TextView second_goods_name_tv = (TextView) layout.findViewById(R.id.second_goods_name_tv);
                LinearLayout thirdFrame = (LinearLayout) layout.findViewById(R.id.thrid_framr);
                LinearLayout lin_item = (LinearLayout) layout.findViewById(R.id.lin_item);
                View line_item = layout.findViewById(R.id.line_item);
                TextView second_item_sl_tv = (TextView) layout.findViewById(R.id.second_item_sl_tv);
                TextView second_item_dj_tv = (TextView) layout.findViewById(R.id.second_item_dj_tv);
                TextView second_item_je_tv = (TextView) layout.findViewById(R.id.second_item_je_tv);
                // Only the last block hides its divider, and INVISIBLE keeps its space; with three
                // blocks, index 2 is the hidden one.
                if (i == fzmxvos1Bean.getFzmxvos2().size() - 1) {
                    line_item.setVisibility(View.INVISIBLE);
                }
                // The block's figures row starts visible, and the empty check below may then hide
                // it.
                lin_item.setVisibility(View.VISIBLE);
                second_goods_name_tv.setText(fzmxvos1Bean.getFzmxvos2().get(i).getName());
                // The figures row is hidden only when sysl, sydj and syje are all empty; if any
                // one has text, all three are set.
                if (TextUtils.isEmpty(fzmxvos1Bean.getFzmxvos2().get(i).getSysl()) && TextUtils.isEmpty(fzmxvos1Bean.getFzmxvos2().get(i).getSydj()) && TextUtils.isEmpty(fzmxvos1Bean.getFzmxvos2().get(i).getSyje())) {
                    lin_item.setVisibility(View.GONE);
                } else {
                    second_item_sl_tv.setText(fzmxvos1Bean.getFzmxvos2().get(i).getSysl());
                    second_item_dj_tv.setText(fzmxvos1Bean.getFzmxvos2().get(i).getSydj());
                    second_item_je_tv.setText(ResourceUtil.formatAmount(fzmxvos1Bean.getFzmxvos2().get(i).getSyje()));
                }


                // A null or empty fzmxvos3 adds no third-level lines, leaving thirdFrame empty.
                if (fzmxvos1Bean.getFzmxvos2().get(i).getFzmxvos3() != null && fzmxvos1Bean.getFzmxvos2().get(i).getFzmxvos3().size() > 0) {
                    for (int x = 0; x < fzmxvos1Bean.getFzmxvos2().get(i).getFzmxvos3().size(); x++) {
                        View thirdItemView = LayoutInflater.from(context).inflate(R.layout.item_third, null);
                        TextView item_sl_tv = (TextView) thirdItemView.findViewById(R.id.item_sl_tv);
                        TextView item_time_tv = (TextView) thirdItemView.findViewById(R.id.item_time_tv);
                        TextView item_dj_tv = (TextView) thirdItemView.findViewById(R.id.item_dj_tv);
                        TextView item_je_tv = (TextView) thirdItemView.findViewById(R.id.item_je_tv);


                        // Date and direction label are joined with no separator, so a line with fx
                        // "0" shows its rq immediately followed by 借.
                        item_time_tv.setText(fzmxvos1Bean.getFzmxvos2().get(i).getFzmxvos3().get(x).getRq() + getDirectionLabel(fzmxvos1Bean.getFzmxvos2().get(i).getFzmxvos3().get(x).getFx()));
                        item_sl_tv.setText(fzmxvos1Bean.getFzmxvos2().get(i).getFzmxvos3().get(x).getSl());
                        item_dj_tv.setText(fzmxvos1Bean.getFzmxvos2().get(i).getFzmxvos3().get(x).getDj());
                        item_je_tv.setText(ResourceUtil.formatAmount(fzmxvos1Bean.getFzmxvos2().get(i).getFzmxvos3().get(x).getJe()));
                        thirdFrame.addView(thirdItemView);
                    }
                }

                // The block is attached only after its third-level lines are in place.
                itemHolder.container.addView(layout);
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single layout from onCreateViewHolder.
        return super.getItemViewType(position);
    }

    private class SubViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;//标题
        LinearLayout container;

        SubViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.goods_name_tv);
            container = (LinearLayout) view.findViewById(R.id.second_framr);
        }
    }
    private String getDirectionLabel(String direction) {
        // Only the exact string "0" gives 借; any other value gives 贷.
        return direction.equals("0") ? "借" : "贷";
    }

}
