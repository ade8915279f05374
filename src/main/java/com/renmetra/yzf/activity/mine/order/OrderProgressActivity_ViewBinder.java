/*
 * Butter Knife entry point for OrderProgressActivity: bind passes the target, finder and source to
 * a new OrderProgressBinder and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressActivity_ViewBinder implements ViewBinder<OrderProgressActivity> {
  @Override public Unbinder bind(Finder finder, OrderProgressActivity target, Object source) {
    return new OrderProgressBinder<>(target, finder, source);
  }
}
