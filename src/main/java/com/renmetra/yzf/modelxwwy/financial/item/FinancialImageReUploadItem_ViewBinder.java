/*
 * ButterKnife ViewBinder for FinancialImageReUploadItem; bind wraps the target, finder and source
 * in a new ReUploadItemUnbinder and returns it.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageReUploadItem_ViewBinder implements ViewBinder<FinancialImageReUploadItem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageReUploadItem target, Object source) {
    return new ReUploadItemUnbinder<>(target, finder, source);
  }
}
