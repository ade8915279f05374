/*
 * Binds a BarFragment: bind builds the unbinder, whose constructor assigns the views, and returns
 * it for later release.
 */
package com.renmetra.yzf.activity.index.bar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BarFragment_ViewBinder implements ViewBinder<BarFragment> {
  @Override
  public Unbinder bind(Finder finder, BarFragment target, Object source) {
    return new BarFragmentUnbinder<>(target, finder, source);
  }
}
