/*
 * Links the recording activity to its Butter Knife binding: bind forwards to bindActivity, which
 * creates a FaceVerifyRecordBinding for the target and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaceVerifyRecordActivity_ViewBinder implements ViewBinder<FaceVerifyRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceVerifyRecordActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, FaceVerifyRecordActivity target, Object source) {
    return new FaceVerifyRecordBinding<>(target, finder, source);
  }
}
