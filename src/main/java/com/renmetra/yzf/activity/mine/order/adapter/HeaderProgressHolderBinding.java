/*
 * Binds the header holder's single progress-name text view by id in the constructor and nulls it
 * on unbind. Unbinding twice throws IllegalStateException, because the first call clears target.
 */
package com.renmetra.yzf.activity.mine.order.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class HeaderProgressHolderBinding<T extends OrderProgressAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public HeaderProgressHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvProgressName = finder.findRequiredViewAsType(source, R.id.tv_progress_name, "field 'mTvProgressName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProgressName = null;

    this.target = null;
  }
}
