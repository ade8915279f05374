/*
 * bind delegates to createUnbinder, which builds a KpInfoFragmentBinding that fills the fragment's
 * view fields from source. The returned Unbinder is what clears those fields again.
 */
package com.renmetra.yzf.activity.mine.kpinfo.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpInfoFragment_ViewBinder implements ViewBinder<KpInfoFragment> {
  @Override public Unbinder bind(Finder finder, KpInfoFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, KpInfoFragment target, Object source) {
    return new KpInfoFragmentBinding<KpInfoFragment>(target, finder, source);
  }
}
