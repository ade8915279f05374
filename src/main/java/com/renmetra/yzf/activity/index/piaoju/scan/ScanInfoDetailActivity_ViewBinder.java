/*
 * For a ScanInfoDetailActivity, bind builds a ScanInfoDetailActivityUnbinder, which looks up all
 * views at once and is returned for a later unbind.
 */
package com.renmetra.yzf.activity.index.piaoju.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanInfoDetailActivity_ViewBinder implements ViewBinder<ScanInfoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanInfoDetailActivity target, Object source) {
    return new ScanInfoDetailActivityUnbinder<>(target, finder, source);
  }

}
