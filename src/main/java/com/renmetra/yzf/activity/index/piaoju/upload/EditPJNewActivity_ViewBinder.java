/*
 * Connects binding to EditPJNewActivity: bind builds the unbinder, which does every lookup and
 * listener setup at once.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditPJNewActivity_ViewBinder implements ViewBinder<EditPJNewActivity> {
  @Override
  public Unbinder bind(Finder finder, EditPJNewActivity target, Object source) {
    return new EditPJNewActivityUnbinder<>(target, finder, source);
  }
}
