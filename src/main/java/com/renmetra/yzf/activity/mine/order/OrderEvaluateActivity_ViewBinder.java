/*
 * Butter Knife entry point for OrderEvaluateActivity: bind passes the target, finder and source to
 * a new OrderEvaluateBinder and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderEvaluateActivity_ViewBinder implements ViewBinder<OrderEvaluateActivity> {
  @Override public Unbinder bind(Finder finder, OrderEvaluateActivity target, Object source) {
    return new OrderEvaluateBinder<>(target, finder, source);
  }
}
