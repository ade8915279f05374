package com.renmetra.yzf.activity.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * bind only delegates to bindView, which returns a NewsDetailUnbinder for the target
 * as its Unbinder.
 */
public final class NewsDetialActivity_ViewBinder
        implements ViewBinder<NewsDetialActivity> {
    @Override
    public Unbinder bind(Finder finder, final NewsDetialActivity target,
                         Object source) {
        return bindView(finder, target, source);
    }

    public Unbinder bindView(Finder finder, final NewsDetialActivity target,
                             Object source) {
        return new NewsDetailUnbinder<>(target,
                finder, source);
    }
}
