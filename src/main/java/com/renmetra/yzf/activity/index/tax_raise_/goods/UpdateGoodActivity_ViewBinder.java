package com.renmetra.yzf.activity.index.tax_raise_.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a new UpdateGoodActivityBinding for each bind call and returns it as the Unbinder.
 */
public final class UpdateGoodActivity_ViewBinder implements ViewBinder<UpdateGoodActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateGoodActivity target, Object source) {
    return new UpdateGoodActivityBinding<>(target, finder, source);
  }
}
