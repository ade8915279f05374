package com.renmetra.yzf.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding to FaceReverseLendResultUnbinder, which looks up the views and later clears them.
 */
public final class FaceReverseLendResultActivity_ViewBinder implements ViewBinder<FaceReverseLendResultActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceReverseLendResultActivity target, Object source) {
    return new FaceReverseLendResultUnbinder<>(target, finder, source);
  }
}
