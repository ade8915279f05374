/*
 * Binding an EnterpriseMainActivity through ButterKnife ends here, producing its Unbinder.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseMainActivity_ViewBinder implements ViewBinder<EnterpriseMainActivity> {
  @Override public Unbinder bind(Finder finder, EnterpriseMainActivity target, Object source) {
    // A fresh unbinder is built for each bind call from target, finder and source.
    return new EnterpriseMainActivityUnbinder<>(target, finder, source);
  }
}
