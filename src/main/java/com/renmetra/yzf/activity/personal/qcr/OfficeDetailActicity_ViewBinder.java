/*
 * Butter Knife binder for OfficeDetailActicity; bind builds an OfficeDetailActicity_Unbinder from
 * its arguments and returns it as the unbind handle.
 */
package com.renmetra.yzf.activity.personal.qcr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfficeDetailActicity_ViewBinder implements ViewBinder<OfficeDetailActicity> {
  @Override
  public Unbinder bind(Finder finder, OfficeDetailActicity target, Object source) {
    return new OfficeDetailActicity_Unbinder(target, finder, source);
  }
}
