package com.renmetra.yzf.activity.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a ProfitReportActivity: bind builds the unbinder, which performs all view lookups, and
 * returns it so the views can be released later.
 */
public final class ProfitReportActivity_ViewBinder implements ViewBinder<ProfitReportActivity> {
  @Override
  public Unbinder bind(Finder finder, ProfitReportActivity target, Object source) {
    return new ProfitReportActivityUnbinder<>(target, finder, source);
  }
}
