/*
 * Binds a MainOrderActivity's views for ButterKnife by returning a new MainOrderBinder for the
 * target, finder and source.
 */
package com.renmetra.yzf.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainOrderActivity_ViewBinder implements ViewBinder<MainOrderActivity> {
  @Override public Unbinder bind(Finder finder, MainOrderActivity target, Object source) {
    return new MainOrderBinder<>(target, finder, source);
  }
}
