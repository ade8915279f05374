/*
 * Binds a ReverseConfirmActivity: bind forwards to bindActivity, which builds a
 * ReverseConfirmUnbinder that fills the views at once. The caller keeps that Unbinder to release
 * them later.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReverseConfirmActivity_ViewBinder implements ViewBinder<ReverseConfirmActivity> {
  @Override
  public Unbinder bind(Finder finder, ReverseConfirmActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, final ReverseConfirmActivity target, Object source) {
    return new ReverseConfirmUnbinder<>(target, finder, source);
  }
}
