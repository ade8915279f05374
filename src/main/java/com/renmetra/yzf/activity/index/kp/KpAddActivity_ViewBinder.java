/*
 * Entry point that ButterKnife calls to bind KpAddActivity: bind hands off to createUnbinder,
 * whose KpAddActivityUnbinder does the view lookups and later clears them.
 */
package com.renmetra.yzf.activity.index.kp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpAddActivity_ViewBinder implements ViewBinder<KpAddActivity> {
    @Override
    public Unbinder bind(Finder finder, KpAddActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, KpAddActivity target, Object source) {
        return new KpAddActivityUnbinder<>(target, finder, source);
    }
}
