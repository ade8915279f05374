/*
 * Builds a GoodsDetailActivityUnbinder for the target activity, passing the finder and source
 * through unchanged.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find GoodsDetailActivityUnbinder.
 */
public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
        return new GoodsDetailActivityUnbinder<>(target, finder, source);
    }
}
