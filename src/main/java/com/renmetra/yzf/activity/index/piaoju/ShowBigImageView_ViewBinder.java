/*
 * Entry point Butter Knife uses for ShowBigImageView: bind casts the target and hands off to
 * bindView, which creates the unbinder that performs all lookups.
 */
package com.renmetra.yzf.activity.index.piaoju;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBigImageView_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Throws ClassCastException if target is any other type.
        return this.bindView(finder, (ShowBigImageView) target, source);
    }

    public Unbinder bindView(Finder finder, ShowBigImageView target, Object source) {
        return new ShowBigImageViewUnbinder<>(target, finder, source);
    }
}
