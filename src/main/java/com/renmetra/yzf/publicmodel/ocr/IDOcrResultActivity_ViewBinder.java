/*
 * Binds the views of IDOcrResultActivity by creating a ResultActivityUnbinder, which looks up
 * every bound view and whose unbind later clears them.
 */
package com.renmetra.yzf.publicmodel.ocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IDOcrResultActivity_ViewBinder implements ViewBinder<IDOcrResultActivity> {
  @Override
  public Unbinder bind(Finder finder, IDOcrResultActivity target, Object source) {
    return new ResultActivityUnbinder<>(target, finder, source);
  }
}
