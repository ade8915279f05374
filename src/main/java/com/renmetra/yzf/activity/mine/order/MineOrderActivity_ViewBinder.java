/*
 * Binds a MineOrderActivity's views for ButterKnife by returning a new MineOrderBinder for the
 * target, finder and source.
 */
package com.renmetra.yzf.activity.mine.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineOrderActivity_ViewBinder implements ViewBinder<MineOrderActivity> {
  @Override public Unbinder bind(Finder finder, MineOrderActivity target, Object source) {
    return new MineOrderBinder<>(target, finder, source);
  }
}
