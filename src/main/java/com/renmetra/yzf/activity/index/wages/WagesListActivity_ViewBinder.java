package com.renmetra.yzf.activity.index.wages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a WagesListActivity by creating a WagesListUnbinder, which looks up the views at once and
 * is returned to clear them later.
 */
public final class WagesListActivity_ViewBinder implements ViewBinder<WagesListActivity> {
  @Override
  public Unbinder bind(Finder finder, WagesListActivity target, Object source) {
    return new WagesListUnbinder<>(target, finder, source);
  }
}
