/*
 * Butter Knife binder for AllRoundedPersonActivity; bind builds an
 * AllRoundedPersonActivity_Unbinder from its arguments and returns it as the unbind handle.
 */
package com.renmetra.yzf.activity.personal.qcr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllRoundedPersonActivity_ViewBinder implements ViewBinder<AllRoundedPersonActivity> {
  @Override
  public Unbinder bind(Finder finder, AllRoundedPersonActivity target, Object source) {
    return new AllRoundedPersonActivity_Unbinder(target, finder, source);
  }
}
