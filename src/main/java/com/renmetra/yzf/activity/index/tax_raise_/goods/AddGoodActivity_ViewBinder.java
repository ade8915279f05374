/*
 * Builds an AddGoodActivityUnbinder for the target activity, passing the finder and source through
 * unchanged.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find AddGoodActivityUnbinder.
 */
public final class AddGoodActivity_ViewBinder implements ViewBinder<AddGoodActivity> {
    @Override
    public Unbinder bind(Finder finder, AddGoodActivity target, Object source) {
        return new AddGoodActivityUnbinder<>(target, finder, source);
    }
}
