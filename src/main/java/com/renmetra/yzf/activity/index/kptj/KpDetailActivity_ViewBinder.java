/*
 * Connects KpDetailActivity to ButterKnife: bind returns a new KpDetailActivityBinding made from
 * the target, finder and source for each call.
 */
package com.renmetra.yzf.activity.index.kptj;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpDetailActivity_ViewBinder implements ViewBinder<KpDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, KpDetailActivity target, Object source) {
        return new KpDetailActivityBinding<>(target, finder, source);
    }
}
