/*
 * Binds an UpdateUserPictureActivity by constructing its unbinder, which does the lookups and
 * wiring, and returns it for later unbind.
 */
package com.renmetra.yzf.publicmodel.login.userinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public final class UpdateUserPictureActivity_ViewBinder implements ViewBinder<UpdateUserPictureActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateUserPictureActivity target, Object source) {
    return new UpdateUserPictureActivityUnbinder<>(target, finder, source);
  }

}
