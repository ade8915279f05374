/*
 * Binds a MyOrderActivity by building its unbinder, which does the view lookups at once and later
 * releases them.
 */
package com.renmetra.yzf.publicmodel.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderActivity_ViewBinder implements ViewBinder<MyOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrderActivity target, Object source) {
    return new MyOrderActivityUnbinder<>(target, finder, source);
  }
}
