/*
 * For a ScanScuessActivity, bind wraps the target, finder and source in a
 * ScanScuessActivityBinding and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.index.piaoju.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanScuessActivity_ViewBinder implements ViewBinder<ScanScuessActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanScuessActivity target, Object source) {
    return new ScanScuessActivityBinding<>(target, finder, source);
  }

}
