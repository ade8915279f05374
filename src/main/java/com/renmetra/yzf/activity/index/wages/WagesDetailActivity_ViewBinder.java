package com.renmetra.yzf.activity.index.wages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a WagesDetailActivity by creating a WagesDetailUnbinder, which looks up the views at once
 * and is returned to clear them later.
 */
public final class WagesDetailActivity_ViewBinder implements ViewBinder<WagesDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WagesDetailActivity target, Object source) {
    return new WagesDetailUnbinder<>(target, finder, source);
  }
}
