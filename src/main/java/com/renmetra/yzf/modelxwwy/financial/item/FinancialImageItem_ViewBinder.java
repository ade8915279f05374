/*
 * ButterKnife ViewBinder for FinancialImageItem; bind returns a new ImageItemUnbinder built from
 * the target, finder and source it receives.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageItem_ViewBinder implements ViewBinder<FinancialImageItem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageItem target, Object source) {
    return new ImageItemUnbinder<>(target, finder, source);
  }
}
