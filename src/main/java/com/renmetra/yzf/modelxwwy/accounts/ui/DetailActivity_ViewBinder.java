/*
 * Entry point ButterKnife uses for DetailActivity: bind passes straight to bindActivity, which
 * returns a new DetailActivityUnbinder that does the lookups and click wiring.
 */
package com.renmetra.yzf.modelxwwy.accounts.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailActivity_ViewBinder implements ViewBinder<DetailActivity> {

    @Override
    public Unbinder bind(Finder finder, DetailActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, DetailActivity target, Object source) {
        return new DetailActivityUnbinder<>(target, finder, source);
    }
}
