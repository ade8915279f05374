/*
 * Gives Butter Knife a binder for MoneyBackFragment: bind wraps the fragment and source in a
 * MoneyBackFragmentBinding and returns it for a later unbind.
 */
package com.renmetra.yzf.activity.mine.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyBackFragment_ViewBinder implements ViewBinder<MoneyBackFragment> {
  @Override public Unbinder bind(Finder finder, MoneyBackFragment target, Object source) {
    return new MoneyBackFragmentBinding<>(target, finder, source);
  }
}
