/*
 * Butter Knife entry point for OrderInfoActivity: bind passes the target, finder and source to a
 * new OrderInfoBinder and returns it as the Unbinder.
 */
package com.renmetra.yzf.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderInfoActivity_ViewBinder implements ViewBinder<OrderInfoActivity> {
  @Override public Unbinder bind(Finder finder, OrderInfoActivity target, Object source) {
    return new OrderInfoBinder<>(target, finder, source);
  }
}
