/*
 * Binds a LookBigPictureActivity by creating a LookBigPictureActivityUnbinder, whose constructor
 * fills the views and which is returned to clear them later.
 */
package com.renmetra.yzf.activity.msg.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookBigPictureActivity_ViewBinder implements ViewBinder<LookBigPictureActivity> {
  @Override
  public Unbinder bind(Finder finder, LookBigPictureActivity target, Object source) {
    return new LookBigPictureActivityUnbinder<>(target, finder, source);
  }
}
