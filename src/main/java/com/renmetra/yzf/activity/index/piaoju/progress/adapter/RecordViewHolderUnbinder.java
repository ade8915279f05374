/*
 * Connects the record row holder's view fields to the views inside its row and later clears them.
 * The constructor looks up each id through the ButterKnife Finder and writes the result into the
 * matching holder field. The quoted field name labels the error raised when a required view is
 * missing. Widget fields use the typed lookup, and the plain line views use the untyped one.
 * unbind sets all eleven fields back to null and drops the holder, so it can run only once.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class RecordViewHolderUnbinder<T extends PJprogressRecordAdapter.MyViewHolder>
    implements Unbinder
{
  /**
   * Non-null while bindings are active; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  public RecordViewHolderUnbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    // Typed lookup for fields declared as ImageView, LinearLayout or TextView; the connector lines
    // held as plain View use findRequiredView.
    target.mIvFirstBall = finder.findRequiredViewAsType(source, R.id.iv_first_ball, "field 'mIvFirstBall'", ImageView.class);
    target.mLineFirstLine = finder.findRequiredView(source, R.id.line_first_line, "field 'mLineFirstLine'");
    target.mLlFirstBallContainer = finder.findRequiredViewAsType(source, R.id.ll_first_ball_container, "field 'mLlFirstBallContainer'", LinearLayout.class);
    target.mLineNormalTop = finder.findRequiredView(source, R.id.line_normal_top, "field 'mLineNormalTop'");
    target.mIvNormalBall = finder.findRequiredViewAsType(source, R.id.iv_normal_ball, "field 'mIvNormalBall'", ImageView.class);
    target.mLineNormalBottom = finder.findRequiredView(source, R.id.line_normal_bottom, "field 'mLineNormalBottom'");
    target.mLlNormalBallContainer = finder.findRequiredViewAsType(source, R.id.ll_normal_ball_container, "field 'mLlNormalBallContainer'", LinearLayout.class);
    target.mTvProgressName = finder.findRequiredViewAsType(source, R.id.tv_progress_name, "field 'mTvProgressName'", TextView.class);
    target.mTvProgressTime = finder.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mTvProgressState = finder.findRequiredViewAsType(source, R.id.tv_progress_state, "field 'mTvProgressState'", TextView.class);
    target.mTvProgressDetail = finder.findRequiredViewAsType(source, R.id.tv_progress_detail, "field 'mTvProgressDetail'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second call to unbind throws because the first call cleared target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mIvFirstBall = null;
    target.mLineFirstLine = null;
    target.mLlFirstBallContainer = null;
    target.mLineNormalTop = null;
    target.mIvNormalBall = null;
    target.mLineNormalBottom = null;
    target.mLlNormalBallContainer = null;
    target.mTvProgressName = null;
    target.mTvProgressTime = null;
    target.mTvProgressState = null;
    target.mTvProgressDetail = null;
    // Dropping the reference marks the bindings as cleared for the check above.
    this.target = null;
  }
}
