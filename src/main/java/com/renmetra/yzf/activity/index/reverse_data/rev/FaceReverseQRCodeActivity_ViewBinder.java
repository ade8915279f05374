package com.renmetra.yzf.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding to FaceReverseQRCodeUnbinder, which looks up the views and later clears them.
 */
public final class FaceReverseQRCodeActivity_ViewBinder implements ViewBinder<FaceReverseQRCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceReverseQRCodeActivity target, Object source) {
    return new FaceReverseQRCodeUnbinder<>(target, finder, source);
  }
}
