/*
 * ButterKnife ViewBinder for FinancialImageAuditingItem: bind hands the target, finder and source
 * to a new ImageAuditingItemUnbinder and returns it as the Unbinder.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageAuditingItem_ViewBinder implements ViewBinder<FinancialImageAuditingItem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageAuditingItem target, Object source) {
    return new ImageAuditingItemUnbinder<>(target, finder, source);
  }
}
