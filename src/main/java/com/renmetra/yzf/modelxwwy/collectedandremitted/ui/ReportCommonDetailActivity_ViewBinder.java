/*
 * Entry point for binding the activity's views: each bind call creates a fresh unbinder that does
 * the view lookup in its constructor.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportCommonDetailActivity_ViewBinder implements ViewBinder<ReportCommonDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportCommonDetailActivity target, Object source) {
    return new ReportCommonDetailActivityUnbinder<>(target, finder, source);
  }
}
