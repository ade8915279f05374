/*
 * Implements ButterKnife's ViewBinder for MXActivity: bind casts the target and delegates to
 * bindActivity, which returns a new MXActivityBinding as the Unbinder.
 */
package com.renmetra.yzf.activity.report.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MXActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (MXActivity) target, source);
  }

  public Unbinder bindActivity(Finder f, MXActivity mxActivity, Object obj) {
    return new MXActivityBinding<>(mxActivity, f, obj);
  }
}
