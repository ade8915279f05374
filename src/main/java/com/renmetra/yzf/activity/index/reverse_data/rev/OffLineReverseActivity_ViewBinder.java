package com.renmetra.yzf.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding to OffLineReverseUnbinder, which looks up the views and later clears them.
 */
public final class OffLineReverseActivity_ViewBinder implements ViewBinder<OffLineReverseActivity> {
  @Override
  public Unbinder bind(Finder finder, OffLineReverseActivity target, Object source) {
    return new OffLineReverseUnbinder<>(target, finder, source);
  }
}
