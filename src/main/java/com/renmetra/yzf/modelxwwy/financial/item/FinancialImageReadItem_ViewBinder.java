package com.renmetra.yzf.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind FinancialImageReadItem's annotated views through its ViewBinding class.
 */
public final class FinancialImageReadItem_ViewBinder implements ViewBinder<FinancialImageReadItem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageReadItem target, Object source) {
    return new ImageReadItemUnbinder<>(target, finder, source);
  }
}
