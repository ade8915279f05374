/*
 * Links AccountSafeActivity to its unbinder. bind only delegates to createUnbinder, which builds
 * an AccountSafeActivity_Unbinder that does the view lookups at once.
 */
package com.renmetra.yzf.publicmodel.setting.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSafeActivity_ViewBinder implements ViewBinder<AccountSafeActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountSafeActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AccountSafeActivity target, Object source) {
    return new AccountSafeActivity_Unbinder<>(target, finder, source);
  }
}
