/*
 * Turns a title and a list of progress steps into a timeline with one header row on top. Adapter
 * positions are shifted by one against the step list. Position 0 is the header, position 1 shows
 * steps.get(0) in the first-step layout, and every later position p shows steps.get(p - 1) in the
 * normal layout. Binding checks whether a row is the last one, to cut off the timeline below it.
 */
package com.renmetra.yzf.activity.mine.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.OrderBean;

import java.util.List;

/**
 * Progress timeline: a header with the service name, the latest step (first), then the earlier
 * steps; the last row has no line below its dot.
 */
public class OrderProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types are derived from the position alone, so a row's type never depends on its step
     * data.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_NORMAL = 2;

    private final String name;
    private final List<OrderBean.Progress> steps;

    public OrderProgressAdapter(String name, List<OrderBean.Progress> steps) {
        this.name = name;
        this.steps = steps;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 steps: positions 0, 1, 2 and 3 give header, first, normal and normal.
        return position == 0 ? TYPE_HEADER : position == 1 ? TYPE_FIRST : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_order_progress_header, parent, false));
        } else if (viewType == TYPE_FIRST) {
            return new FirstViewHolder(inflater.inflate(R.layout.item_order_progress_first, parent, false));
        }
        return new NormalViewHolder(inflater.inflate(R.layout.item_order_progress_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 steps the count is 4, so only position 3 counts as last; with 1 step, the
        // first-step row at position 1 is the last row.
        boolean last = position == getItemCount() - 1;
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).mTvProgressName.setText(name);
        } else if (holder instanceof FirstViewHolder) {
            FirstViewHolder first = (FirstViewHolder) holder;
            // Position 1 maps to steps.get(0), the step placed at the top of the timeline.
            OrderBean.Progress step = steps.get(position - 1);
            first.mTvProgressContent.setText(step.getContent());
            first.mTvProgressTime.setText(step.getTime());
            // On the last row the bottom line becomes INVISIBLE, keeping its space, while the
            // divider becomes GONE. Both are set back to VISIBLE otherwise, because holders are
            // reused.
            first.mLineBottom.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
            first.mViewDivideLine.setVisibility(last ? View.GONE : View.VISIBLE);
        } else {
            NormalViewHolder normal = (NormalViewHolder) holder;
            OrderBean.Progress step = steps.get(position - 1);
            normal.mTvProgressContent.setText(step.getContent());
            normal.mTvProgressTime.setText(step.getTime());
            normal.mLineBottom.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
            normal.mViewDivideLine.setVisibility(last ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, header included, so no title shows without steps;
        // otherwise there is one extra row for the header.
        return steps == null || steps.isEmpty() ? 0 : steps.size() + 1;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mTvProgressName;

        HeaderViewHolder(View itemView) {
            super(itemView);
            new HeaderProgressHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }

    public static class FirstViewHolder extends RecyclerView.ViewHolder {
        TextView mTvProgressContent;
        TextView mTvProgressTime;
        RelativeLayout mLineBottom;
        View mViewDivideLine;
        View mViewLine;

        FirstViewHolder(View itemView) {
            super(itemView);
            new FirstProgressHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView mTvProgressContent;
        TextView mTvProgressTime;
        ImageView mIvDot;
        View mLineTop;
        View mLineMiddle;
        RelativeLayout mLineBottom;
        View mViewDivideLine;

        NormalViewHolder(View itemView) {
            super(itemView);
            new NormalProgressHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }
}
