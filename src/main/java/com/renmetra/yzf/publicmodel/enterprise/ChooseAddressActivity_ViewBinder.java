/*
 * Connects ButterKnife to ChooseAddressActivity: bind hands the finder, target and source to
 * createUnbinder, which returns a ChooseAddressActivityUnbinder built from them.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAddressActivity_ViewBinder implements ViewBinder<ChooseAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseAddressActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ChooseAddressActivity target, Object source) {
    return new ChooseAddressActivityUnbinder<>(target, finder, source);
  }
}
