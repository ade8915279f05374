/*
 * Factory hook for ButterKnife: bind builds a new CustomerInfoActivityBinding from the target,
 * finder and source and hands it back as the Unbinder.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a CustomerInfoActivity through CustomerInfoActivityBinding.
 */
public final class CustomerInfoActivity_ViewBinder implements ViewBinder<CustomerInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, CustomerInfoActivity target, Object source) {
        return new CustomerInfoActivityBinding<>(target, finder, source);
    }
}
