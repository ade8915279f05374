/*
 * Binds a list of OrderBean objects to order rows and turns taps into screen launches. Each bind
 * fills the texts and reattaches listeners that capture that row's bean, so a recycled row opens
 * the order it now shows. Every launch goes through open, which puts the bean under EXTRA_ORDER.
 * The info, progress and evaluate screens read it back under that key.
 */
package com.renmetra.yzf.activity.mine.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.OrderBean;
import com.renmetra.yzf.activity.mine.order.OrderEvaluateActivity;
import com.renmetra.yzf.activity.mine.order.OrderInfoActivity;
import com.renmetra.yzf.activity.mine.order.OrderProgressActivity;

import java.util.List;

/**
 * Order rows: company, state, package and total. The row opens OrderInfoActivity; the buttons open
 * the progress and, for a completed order (state "2"), the evaluation.
 */
public class MineOrderAdapter extends RecyclerView.Adapter<MineOrderAdapter.OrderHolder> {

    /**
     * Intent extra key shared by all three order screens; they refer to this constant, so a change
     * here reaches their readers too.
     */
    public static final String EXTRA_ORDER = "order";

    private final Activity activity;
    private final List<OrderBean> orders;

    public MineOrderAdapter(Activity activity, List<OrderBean> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        // The bean is final so the click listeners below can capture it.
        final OrderBean bean = orders.get(position);
        holder.mTvOrderCorpname.setText(bean.getCorpname());
        holder.mTvOrderState.setText(bean.getStatename() != null ? bean.getStatename() : bean.getState());
        holder.mTvPackagename.setText(bean.getPackagename());
        holder.mTvOrderTotalprice.setText(bean.getTotalprice());
        holder.mContainerToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(OrderInfoActivity.class, bean);
            }
        });
        // The row's button list needs at least three entries: index 0 always shows as progress,
        // index 1 is evaluate and index 2 is hidden.
        Button progress = holder.mButtons.get(0);
        progress.setVisibility(View.VISIBLE);
        progress.setText(R.string.orders2_progress);
        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(OrderProgressActivity.class, bean);
            }
        });
        Button evaluate = holder.mButtons.get(1);
        // Visibility is set on every bind because holders are reused, so a row that showed a state
        // "2" order must hide the button again for other states.
        evaluate.setVisibility("2".equals(bean.getState()) ? View.VISIBLE : View.GONE);
        evaluate.setText(R.string.orders2_evaluate);
        evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(OrderEvaluateActivity.class, bean);
            }
        });
        holder.mButtons.get(2).setVisibility(View.GONE);
    }

    /**
     * Each launch builds a new Intent from the adapter's activity; the bean goes in as
     * Serializable, matching the getSerializableExtra reads in the target screens.
     */
    private void open(Class<?> screen, OrderBean bean) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra(EXTRA_ORDER, bean);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class OrderHolder extends RecyclerView.ViewHolder {
        TextView mTvOrderCorpname;
        TextView mTvOrderState;
        TextView mTvPackagename;
        LinearLayout mLlOrderDetail;
        TextView mTvOrderTotalprice;
        LinearLayout mContainerToDetail;
        List<Button> mButtons;

        OrderHolder(View itemView) {
            super(itemView);
            // Fills the view fields above through MineOrderHolderBinding, using the item view as
            // the lookup source.
            new MineOrderHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }
}
