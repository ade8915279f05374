/*
 * Factory hook for ButterKnife: bind builds a new CustomerFollowActivityBinding from the target,
 * finder and source and hands it back as the Unbinder.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a CustomerFollowActivity through CustomerFollowActivityBinding.
 */
public final class CustomerFollowActivity_ViewBinder implements ViewBinder<CustomerFollowActivity> {
    @Override
    public Unbinder bind(Finder finder, CustomerFollowActivity target, Object source) {
        return new CustomerFollowActivityBinding<>(target, finder, source);
    }
}
