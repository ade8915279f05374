/*
 * Casts the generic target to IndustrySearchActivity and hands it to
 * IndustrySearchActivityUnbinder, whose constructor does the view lookups. The returned Unbinder
 * is what clears those fields later.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple binder for Activity
 */
public final class IndustrySearchActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (IndustrySearchActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, IndustrySearchActivity target, Object source) {
        return new IndustrySearchActivityUnbinder<>(target, finder, source);
    }
}
