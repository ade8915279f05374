package com.renmetra.yzf.activity.report.finance_analysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * What ButterKnife.bind looks up: the binding assigns the fields; the returned Unbinder clears them.
 */
public final class FinanceAnalysisActivity_ViewBinder implements ViewBinder<FinanceAnalysisActivity> {
  @Override
  public Unbinder bind(Finder finder, FinanceAnalysisActivity target, Object source) {
    return new FinanceAnalysisActivity_ViewBinding<>(target, finder, source);
  }
}
