/*
 * Connects ButterKnife to CompanyListActivity_: bind hands the finder, target and source to
 * createUnbinder, which returns a CompanyListActivityUnbinder built from them.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyListActivity__ViewBinder implements ViewBinder<CompanyListActivity_> {
  @Override
  public Unbinder bind(Finder finder, CompanyListActivity_ target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CompanyListActivity_ target, Object source) {
    return new CompanyListActivityUnbinder<>(target, finder, source);
  }
}
