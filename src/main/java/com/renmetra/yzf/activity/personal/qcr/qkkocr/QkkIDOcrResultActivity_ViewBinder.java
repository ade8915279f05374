package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding entry for QkkIDOcrResultActivity; the views are looked up by QkkIDOcrResultBinding.
 */
public final class QkkIDOcrResultActivity_ViewBinder implements ViewBinder<QkkIDOcrResultActivity> {
  @Override
  public Unbinder bind(Finder finder, QkkIDOcrResultActivity target, Object source) {
    return new QkkIDOcrResultBinding<>(target, finder, source);
  }
}
