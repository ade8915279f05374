/*
 * ViewBinder for ChangeMobilePage. bind delegates to createUnbinder, which builds a
 * ChangeMobilePage_Unbinder that finds the views immediately.
 */
package com.renmetra.yzf.publicmodel.setting.changephone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeMobilePage_ViewBinder implements ViewBinder<ChangeMobilePage> {
  @Override
  public Unbinder bind(Finder finder, ChangeMobilePage target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ChangeMobilePage target, Object source) {
    return new ChangeMobilePage_Unbinder<>(target, finder, source);
  }
}
