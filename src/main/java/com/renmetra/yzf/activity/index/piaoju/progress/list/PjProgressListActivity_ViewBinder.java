/*
 * Butterknife entry point for PjProgressListActivity: bind does all the binding inside the
 * unbinder's constructor and returns that unbinder so the caller can clear it later.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PjProgressListActivity_ViewBinder implements ViewBinder<PjProgressListActivity> {
  @Override
  public Unbinder bind(Finder finder, PjProgressListActivity target, Object source) {
    return new PjProgressListActivityUnbinder<>(target, finder, source);
  }
}
