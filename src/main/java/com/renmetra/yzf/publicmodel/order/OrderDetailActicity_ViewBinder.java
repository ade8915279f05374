/*
 * Binds an OrderDetailActicity by building its unbinder, which finds the views, sets the click
 * listeners and later releases both.
 */
package com.renmetra.yzf.publicmodel.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActicity_ViewBinder implements ViewBinder<OrderDetailActicity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailActicity target, Object source) {
    return new OrderDetailActicityUnbinder<>(target, finder, source);
  }
}
