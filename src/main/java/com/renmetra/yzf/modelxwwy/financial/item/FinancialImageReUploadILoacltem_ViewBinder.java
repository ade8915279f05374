/*
 * ButterKnife ViewBinder for FinancialImageReUploadILoacltem; bind builds a
 * ReUploadLocalItemUnbinder from the target, finder and source and returns it as the Unbinder.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageReUploadILoacltem_ViewBinder implements ViewBinder<FinancialImageReUploadILoacltem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageReUploadILoacltem target, Object source) {
    return new ReUploadLocalItemUnbinder<>(target, finder, source);
  }
}
