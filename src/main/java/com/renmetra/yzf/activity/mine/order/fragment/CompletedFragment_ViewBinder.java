/*
 * Gives Butter Knife a binder for CompletedFragment: bind wraps the fragment and source in a
 * CompletedFragmentBinding and returns it for a later unbind.
 */
package com.renmetra.yzf.activity.mine.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompletedFragment_ViewBinder implements ViewBinder<CompletedFragment> {
  @Override public Unbinder bind(Finder finder, CompletedFragment target, Object source) {
    return new CompletedFragmentBinding<>(target, finder, source);
  }
}
