/*
 * Butter Knife binder for ContractInfoDetailActivity. bind delegates to createUnbinder, which
 * builds a ContractInfoDetailBinding whose constructor does the view lookups.
 */
package com.renmetra.yzf.modelxwwy.managereport.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractInfoDetailActivity_ViewBinder implements ViewBinder<ContractInfoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ContractInfoDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ContractInfoDetailActivity target, Object source) {
    return new ContractInfoDetailBinding<>(target, finder, source);
  }
}
