/*
 * Fills a first-row progress holder's view fields by id from the row's view, and clears them on
 * unbind. The constructor does every lookup at once, so the holder is usable as soon as it is
 * built. Unbind works only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.renmetra.yzf.activity.mine.order.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class FirstProgressHolderBinding<T extends OrderProgressAdapter.FirstViewHolder> implements Unbinder {
  protected T target;

  public FirstProgressHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, and the typed lookups also
    // throw if the view has a different class.
    target.mTvProgressContent = finder.findRequiredViewAsType(source, R.id.tv_progress_content, "field 'mTvProgressContent'", TextView.class);
    target.mTvProgressTime = finder.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mLineBottom = finder.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", RelativeLayout.class);
    target.mViewDivideLine = finder.findRequiredView(source, R.id.view_divide_line, "field 'mViewDivideLine'");
    target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProgressContent = null;
    target.mTvProgressTime = null;
    target.mLineBottom = null;
    target.mViewDivideLine = null;
    target.mViewLine = null;

    this.target = null;
  }
}
