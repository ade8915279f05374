package com.renmetra.yzf.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding to OffLineReverseSelectKjUnbinder, which looks up the views and later clears them.
 */
public final class OffLineReverseSelectKjActivity_ViewBinder implements ViewBinder<OffLineReverseSelectKjActivity> {
  @Override
  public Unbinder bind(Finder finder, OffLineReverseSelectKjActivity target, Object source) {
    return new OffLineReverseSelectKjUnbinder<>(target, finder, source);
  }
}
