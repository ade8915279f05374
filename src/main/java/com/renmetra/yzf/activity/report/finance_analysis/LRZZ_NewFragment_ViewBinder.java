package com.renmetra.yzf.activity.report.finance_analysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * What ButterKnife.bind looks up: the binding assigns the fields; the returned Unbinder clears them.
 */
public final class LRZZ_NewFragment_ViewBinder implements ViewBinder<LRZZ_NewFragment> {
  @Override
  public Unbinder bind(Finder finder, LRZZ_NewFragment target, Object source) {
    return new LRZZ_NewFragment_ViewBinding<>(target, finder, source);
  }
}
