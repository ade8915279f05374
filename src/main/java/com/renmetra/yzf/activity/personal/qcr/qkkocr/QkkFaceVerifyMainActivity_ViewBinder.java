/*
 * Links the face-code page to its Butter Knife binding: bind forwards to bindActivity, which
 * creates a QkkFaceVerifyMainBinding for the target and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QkkFaceVerifyMainActivity_ViewBinder implements ViewBinder<QkkFaceVerifyMainActivity> {
  @Override
  public Unbinder bind(Finder finder, QkkFaceVerifyMainActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, QkkFaceVerifyMainActivity target, Object source) {
    return new QkkFaceVerifyMainBinding<>(target, finder, source);
  }
}
