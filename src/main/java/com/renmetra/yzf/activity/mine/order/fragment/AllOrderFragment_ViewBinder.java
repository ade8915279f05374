/*
 * Gives Butter Knife a binder for AllOrderFragment: bind wraps the fragment and source in an
 * AllOrderFragmentBinding and returns it for a later unbind.
 */
package com.renmetra.yzf.activity.mine.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllOrderFragment_ViewBinder implements ViewBinder<AllOrderFragment> {
  @Override public Unbinder bind(Finder finder, AllOrderFragment target, Object source) {
    return new AllOrderFragmentBinding<>(target, finder, source);
  }
}
