/*
 * Links the ID card page to its Butter Knife binding: bind forwards to bindActivity, which creates
 * an IdCardUpdataBinding for the target and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IdCardUpdataActivity_ViewBinder implements ViewBinder<IdCardUpdataActivity> {
  @Override
  public Unbinder bind(Finder finder, IdCardUpdataActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, IdCardUpdataActivity target, Object source) {
    return new IdCardUpdataBinding<>(target, finder, source);
  }
}
