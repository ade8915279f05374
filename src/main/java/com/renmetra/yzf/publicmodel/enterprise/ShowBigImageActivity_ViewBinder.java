/*
 * bind hands off to createUnbinder, which builds the unbinder whose constructor performs every
 * view lookup at once, so the returned object is already fully bound.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBigImageActivity_ViewBinder implements ViewBinder<ShowBigImageActivity> {
  @Override public Unbinder bind(Finder finder, ShowBigImageActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShowBigImageActivity target, Object source) {
    return new ShowBigImageActivityUnbinder<>(target, finder, source);
  }
}
