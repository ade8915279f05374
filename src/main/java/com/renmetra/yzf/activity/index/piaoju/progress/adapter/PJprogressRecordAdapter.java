/*
 * Shows a list of approval records in a RecyclerView, one row per record, inflated from
 * item_progress_approve_record. Each row holds the approver, the operation time, the operation and
 * an optional message. The row's top and bottom connector lines are hidden at the ends of the
 * list, so the drawn line starts at the first row and stops at the last. View fields come from
 * ButterKnife binding in the view holder. The adapter keeps the caller's list as given.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.PjProgressDetailModel;

import java.util.List;

public class PJprogressRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept as the caller's own list, not copied; getItemCount reads its size, so it must not be
     * null.
     */
    private List<PjProgressDetailModel.ImgrecordBean> mRecords ;

    public PJprogressRecordAdapter(Context context , List<PjProgressDetailModel.ImgrecordBean> mRecords){
        this.mContext=context;
        this.mRecords = mRecords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_progress_approve_record, viewGroup,  false);
        return  new MyViewHolder(inflate) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        PjProgressDetailModel.ImgrecordBean recordBean = mRecords.get(i);
        // The single-item case is tested first because index 0 is then also the last index. With
        // three records, row 0 hides its top line, row 1 shows both lines and row 2 hides its
        // bottom line. Every branch sets both lines because recycled rows keep the visibility from
        // their last bind.
        if(getItemCount()==1){
            holder.mLineNormalTop.setVisibility(View.INVISIBLE);
            holder.mLineNormalBottom.setVisibility(View.VISIBLE);
        }else if(i==getItemCount()-1){
            holder.mLineNormalBottom.setVisibility(View.INVISIBLE);
            holder.mLineNormalTop.setVisibility(View.VISIBLE);
        }else if(i==0){
            holder.mLineNormalTop.setVisibility(View.INVISIBLE);
            holder.mLineNormalBottom.setVisibility(View.VISIBLE);
        }else{
            holder.mLineNormalTop.setVisibility(View.VISIBLE);
            holder.mLineNormalBottom.setVisibility(View.VISIBLE);
        }
        holder.mTvProgressName.setText(recordBean.getVcurapprovetor());
        // A space in the date string becomes a line break, so a value of the form "day time" shows
        // as two lines. The date must not be null here.
        holder.mTvProgressTime.setText(recordBean.getDoperatedate().replace(" ","\n"));
        holder.mTvProgressState.setText(recordBean.getVapproveope());
        String msg = recordBean.getVapprovemsg();
        // A null or empty message sets the detail view to GONE, which removes its space from the
        // row. The else branch sets it VISIBLE again for recycled rows.
        if(TextUtils.isEmpty(msg)){
            holder.mTvProgressDetail.setVisibility(View.GONE);
        }else{
            holder.mTvProgressDetail.setVisibility(View.VISIBLE);
            holder.mTvProgressDetail.setText(msg);
        }
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }


    /**
     * The fields are package-private so that RecordViewHolderUnbinder can assign them and clear
     * them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_first_ball)
        ImageView mIvFirstBall;
        @BindView(R.id.line_first_line)
        View mLineFirstLine;
        @BindView(R.id.ll_first_ball_container)
        LinearLayout mLlFirstBallContainer;
        @BindView(R.id.line_normal_top)
        View mLineNormalTop;
        @BindView(R.id.iv_normal_ball)
        ImageView mIvNormalBall;
        @BindView(R.id.line_normal_bottom)
        View mLineNormalBottom;
        @BindView(R.id.ll_normal_ball_container)
        LinearLayout mLlNormalBallContainer;
        @BindView(R.id.tv_progress_name)
        TextView mTvProgressName;
        @BindView(R.id.tv_progress_time)
        TextView mTvProgressTime;
        @BindView(R.id.tv_progress_state)
        TextView mTvProgressState;
        @BindView(R.id.tv_progress_detail)
        TextView mTvProgressDetail;
        MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated row. A missing required id makes the
            // binding throw.
            ButterKnife.bind(this,view);
        }

    }

}
