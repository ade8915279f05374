/*
 * ButterKnife entry point for ChargeItem. bind hands straight to createUnbinder, whose
 * ChargeItemUnbinder performs every view lookup in its constructor.
 */
package com.renmetra.yzf.modelxwwy.charge.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChargeItem_ViewBinder implements ViewBinder<ChargeItem> {
  @Override public Unbinder bind(Finder finder, ChargeItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final ChargeItem target,
      Object source) {
    return new ChargeItemUnbinder<>(target, finder, source);
  }
}
