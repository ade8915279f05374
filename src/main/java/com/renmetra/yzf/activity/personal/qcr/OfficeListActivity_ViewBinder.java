/*
 * Creates the OfficeListActivity_Unbinder, which performs all view lookups and click wiring in its
 * constructor.
 */
package com.renmetra.yzf.activity.personal.qcr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfficeListActivity_ViewBinder implements ViewBinder<OfficeListActivity> {
  @Override
  public Unbinder bind(Finder finder, OfficeListActivity target, Object source) {
    return new OfficeListActivity_Unbinder<>(target, finder, source);
  }
}
