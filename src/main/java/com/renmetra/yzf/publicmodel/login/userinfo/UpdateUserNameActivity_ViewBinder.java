/*
 * Binds an UpdateUserNameActivity by constructing its unbinder, which does the lookups and wiring,
 * and returns it for later unbind.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public final class UpdateUserNameActivity_ViewBinder implements ViewBinder<UpdateUserNameActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateUserNameActivity target, Object source) {
    return new UpdateUserNameActivityUnbinder<>(target, finder, source);
  }

}
