/*
 * Connects KpTongJiActivity to ButterKnife: bind returns a new KpTongJiActivityBinding made from
 * the target, finder and source for each call.
 */
package com.renmetra.yzf.activity.index.kptj;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpTongJiActivity_ViewBinder implements ViewBinder<KpTongJiActivity> {
    @Override
    public Unbinder bind(Finder finder, KpTongJiActivity target, Object source) {
        return new KpTongJiActivityBinding<>(target, finder, source);
    }
}
