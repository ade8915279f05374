/*
 * ButterKnife entry point for the account activity: bind forwards to createUnbinder, whose
 * SystemAccountManageActivityUnbinder does the view lookups and is returned so the caller can
 * unbind later.
 */
package com.renmetra.yzf.publicmodel.sysaccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemAccountManageActivity_ViewBinder implements ViewBinder<SystemAccountManageActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemAccountManageActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, SystemAccountManageActivity target, Object source) {
    return new SystemAccountManageActivityUnbinder<>(target, finder, source);
  }
}
