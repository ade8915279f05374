/*
 * bind creates a DetailFragmentUnbinder, whose constructor does every lookup at once, and returns
 * it so the bindings can be cleared later.
 */
package com.renmetra.yzf.modelxwwy.accounts.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailFragment_ViewBinder implements ViewBinder<DetailFragment> {


    @Override
    public Unbinder bind(Finder finder, DetailFragment target, Object source) {
        return new DetailFragmentUnbinder<>(target, finder, source);
    }
}
