/*
 * Butter Knife view binder for ModifyEnterpriseActivity. bind delegates to createUnbinder, whose
 * ModifyEnterpriseUnbinder assigns the activity's views when it is constructed.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyEnterpriseActivity_ViewBinder implements ViewBinder<ModifyEnterpriseActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyEnterpriseActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ModifyEnterpriseActivity target, Object source) {
    return new ModifyEnterpriseUnbinder<>(target, finder, source);
  }
}
