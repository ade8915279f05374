package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills the fragment's chart, scroll view and texts from the source view.
 */
public final class CollectMoneyFragment_ViewBinder implements ViewBinder<CollectMoneyFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectMoneyFragment target, Object source) {
    return new CollectMoneyFragmentBinding<>(target, finder, source);
  }
}
