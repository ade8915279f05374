/*
 * ButterKnife entry point for ContractItem: bind hands the finder, target and source to
 * createUnbinder, which builds a ContractItemUnbinder that does the view lookups.
 */
package com.renmetra.yzf.activity.index.contract.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractItem_ViewBinder implements ViewBinder<ContractItem> {
  @Override
  public Unbinder bind(Finder finder, ContractItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ContractItem target, Object source) {
    return new ContractItemUnbinder<>(target, finder, source);
  }
}
