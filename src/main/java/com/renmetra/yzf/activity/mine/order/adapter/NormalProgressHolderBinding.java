/*
 * Fills a regular progress row holder's fields: content and time text, a dot image, three line
 * pieces and a divider. The constructor finds each view by id and throws if any is absent. Unbind
 * nulls all seven fields and then target, so it can run only once.
 */
package com.renmetra.yzf.activity.mine.order.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class NormalProgressHolderBinding<T extends OrderProgressAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  public NormalProgressHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvProgressContent = finder.findRequiredViewAsType(source, R.id.tv_progress_content, "field 'mTvProgressContent'", TextView.class);
    target.mTvProgressTime = finder.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mIvDot = finder.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    // The top and middle lines are taken as plain View, so any view class at these ids is
    // accepted; line_bottom, by contrast, must be a RelativeLayout.
    target.mLineTop = finder.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
    target.mLineMiddle = finder.findRequiredView(source, R.id.line_middle, "field 'mLineMiddle'");
    target.mLineBottom = finder.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", RelativeLayout.class);
    target.mViewDivideLine = finder.findRequiredView(source, R.id.view_divide_line, "field 'mViewDivideLine'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target here means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProgressContent = null;
    target.mTvProgressTime = null;
    target.mIvDot = null;
    target.mLineTop = null;
    target.mLineMiddle = null;
    target.mLineBottom = null;
    target.mViewDivideLine = null;

    this.target = null;
  }
}
