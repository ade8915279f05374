/*
 * Butter Knife binding for CompletedFragment. The constructor looks up the required recycler view
 * and loading layout in source and stores them in the fragment's fields. unbind nulls those fields
 * and then its own target, so a second unbind throws IllegalStateException.
 */
package com.renmetra.yzf.activity.mine.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.view.LoadingLayout;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

public class CompletedFragmentBinding<T extends CompletedFragment> implements Unbinder {
  protected T target;

  public CompletedFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoading = null;

    this.target = null;
  }
}
