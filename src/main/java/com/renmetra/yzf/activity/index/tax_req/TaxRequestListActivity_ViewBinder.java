/*
 * Creates the binding object for a TaxRequestListActivity; the returned Unbinder does the view
 * lookups in its constructor and releases them in unbind.
 */
package com.renmetra.yzf.activity.index.tax_req;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaxRequestListActivity_ViewBinder implements ViewBinder<TaxRequestListActivity> {
  @Override
  public Unbinder bind(Finder finder, TaxRequestListActivity target, Object source) {
    return new TaxRequestListActivity_Unbinder<>(target, finder, source);
  }
}
