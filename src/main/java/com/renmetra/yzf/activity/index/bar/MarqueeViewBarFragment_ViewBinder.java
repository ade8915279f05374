/*
 * Binds a MarqueeViewBarFragment: bind builds the unbinder, whose constructor assigns the four
 * views, and returns it for later release.
 */
package com.renmetra.yzf.activity.index.bar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarqueeViewBarFragment_ViewBinder implements ViewBinder<MarqueeViewBarFragment> {
  @Override
  public Unbinder bind(Finder finder, MarqueeViewBarFragment target, Object source) {
    return new MarqueeViewBarFragmentUnbinder<>(target, finder, source);
  }
}
