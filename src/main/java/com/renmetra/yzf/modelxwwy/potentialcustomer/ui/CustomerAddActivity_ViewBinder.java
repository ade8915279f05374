/*
 * Factory hook for ButterKnife: bind builds a new CustomerAddActivityBinding from the target,
 * finder and source and hands it back as the Unbinder.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a CustomerAddActivity through CustomerAddActivityBinding.
 */
public final class CustomerAddActivity_ViewBinder implements ViewBinder<CustomerAddActivity> {
    @Override
    public Unbinder bind(Finder finder, CustomerAddActivity target, Object source) {
        return new CustomerAddActivityBinding<>(target, finder, source);
    }
}
