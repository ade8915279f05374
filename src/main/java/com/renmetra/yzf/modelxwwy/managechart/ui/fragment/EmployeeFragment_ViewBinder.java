/*
 * Butter Knife entry for EmployeeFragment: bind returns an EmployeeFragmentBinding, which fills
 * its fields and later clears them.
 */
package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeeFragment_ViewBinder implements ViewBinder<EmployeeFragment> {
  @Override
  public Unbinder bind(Finder finder, EmployeeFragment target, Object source) {
    return new EmployeeFragmentBinding<>(target, finder, source);
  }
}
