/*
 * Butterknife entry point for PjProgressListItem: binding happens in the unbinder's constructor,
 * and the unbinder is returned so the row's fields can be cleared later.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PjProgressListItem_ViewBinder implements ViewBinder<PjProgressListItem> {
  @Override
  public Unbinder bind(Finder finder, PjProgressListItem target, Object source) {
    return new PjProgressListItemUnbinder<>(target, finder, source);
  }
}
