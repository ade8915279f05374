/*
 * Binds a MoneyReportActivity: bind creates the unbinder, whose constructor does every view
 * lookup, and returns it for a later unbind.
 */
package com.renmetra.yzf.activity.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyReportActivity_ViewBinder implements ViewBinder<MoneyReportActivity> {
  @Override
  public Unbinder bind(Finder finder, MoneyReportActivity target, Object source) {
    return new MoneyReportActivityUnbinder<>(target, finder, source);
  }
}
