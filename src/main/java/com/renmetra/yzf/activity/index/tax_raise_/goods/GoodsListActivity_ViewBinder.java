package com.renmetra.yzf.activity.index.tax_raise_.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a new GoodsListActivityBinding for each bind call and returns it as the Unbinder.
 */
public final class GoodsListActivity_ViewBinder implements ViewBinder<GoodsListActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsListActivity target, Object source) {
    return new GoodsListActivityBinding<>(target, finder, source);
  }
}
