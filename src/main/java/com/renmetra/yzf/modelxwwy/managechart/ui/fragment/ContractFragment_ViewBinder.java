package com.renmetra.yzf.modelxwwy.managechart.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills the fragment's pie chart and amount texts from the source view.
 */
public final class ContractFragment_ViewBinder implements ViewBinder<ContractFragment> {
  @Override
  public Unbinder bind(Finder finder, ContractFragment target, Object source) {
    return new ContractFragmentBinding<>(target, finder, source);
  }
}
