/*
 * Factory hook for ButterKnife: bind builds a new HideCustomerListActivityBinding from the target,
 * finder and source and hands it back as the Unbinder.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a HideCustomerListActivity through HideCustomerListActivityBinding.
 */
public final class HideCustomerListActivity_ViewBinder implements ViewBinder<HideCustomerListActivity> {
    @Override
    public Unbinder bind(Finder finder, HideCustomerListActivity target, Object source) {
        return new HideCustomerListActivityBinding<>(target, finder, source);
    }
}
