/*
 * Butter Knife entry point for FinancialItem. bind casts target and passes it, with finder and
 * source, to a new FinancialItemUnbinder that does all the view lookups. A target of another type
 * throws ClassCastException.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialItem_ViewBinder
  implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (FinancialItem) target, source);
  }

  public Unbinder createUnbinder(Finder finder, FinancialItem item, Object source) {
    return new FinancialItemUnbinder<>(item, finder, source);
  }
}
