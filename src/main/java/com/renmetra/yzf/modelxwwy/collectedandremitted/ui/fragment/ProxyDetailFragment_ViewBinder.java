/*
 * Binding entry for ProxyDetailFragment: each bind call returns a new unbinder that has already
 * assigned the five view fields.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProxyDetailFragment_ViewBinder implements ViewBinder<ProxyDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ProxyDetailFragment target, Object source) {
    return new ProxyDetailFragmentUnbinder<>(target, finder, source);
  }
}
