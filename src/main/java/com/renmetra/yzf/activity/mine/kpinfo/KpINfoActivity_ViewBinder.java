/*
 * bind delegates to createUnbinder, which builds a KpInfoActivityBinding. That object finds the
 * activity's views and wires its clicks, and it is returned as the Unbinder that later clears
 * them.
 */
package com.renmetra.yzf.activity.mine.kpinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpINfoActivity_ViewBinder implements ViewBinder<KpINfoActivity> {
  @Override public Unbinder bind(Finder finder, KpINfoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, KpINfoActivity target, Object source) {
    return new KpInfoActivityBinding<KpINfoActivity>(target, finder, source);
  }
}
