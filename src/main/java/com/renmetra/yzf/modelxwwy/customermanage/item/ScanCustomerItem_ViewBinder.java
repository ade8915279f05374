/*
 * Butter Knife binder entry for `ScanCustomerItem`. `bind` delegates to `createUnbinder`, whose
 * unbinder does all view lookups in its constructor and is returned for later clearing.
 */
package com.renmetra.yzf.modelxwwy.customermanage.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanCustomerItem_ViewBinder implements ViewBinder<ScanCustomerItem> {
  @Override
  public Unbinder bind(Finder finder, ScanCustomerItem target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ScanCustomerItem target, Object source) {
    return new ScanCustomerItemUnbinder<>(target, finder, source);
  }
}
