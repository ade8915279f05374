/*
 * Connects binding to UploadPJActivity: bind creates the unbinder, which performs its field lookup
 * immediately.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadPJActivity_ViewBinder implements ViewBinder<UploadPJActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadPJActivity target, Object source) {
    return new UploadPJActivityUnbinder<>(target, finder, source);
  }
}
