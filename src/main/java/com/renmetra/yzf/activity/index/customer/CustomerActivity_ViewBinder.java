/*
 * ButterKnife entry point for CustomerActivity: bind delegates to createUnbinder, which builds a
 * CustomerActivityUnbinder that does the lookups and the click wiring.
 */
package com.renmetra.yzf.activity.index.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerActivity_ViewBinder implements ViewBinder<CustomerActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CustomerActivity target, Object source) {
    return new CustomerActivityUnbinder<>(target, finder, source);
  }
}
