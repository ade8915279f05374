/*
 * Each bind call builds a new InvoiceMainActivityBinder from the target, finder and source as
 * given, and returns it as the Unbinder.
 */
package com.renmetra.yzf.modelfpcy.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife.bind find InvoiceMainActivityBinder.
 */
public final class InvoiceMainActivity_ViewBinder implements ViewBinder<InvoiceMainActivity> {
    @Override
    public Unbinder bind(Finder finder, InvoiceMainActivity target, Object source) {
        return new InvoiceMainActivityBinder<>(target, finder, source);
    }
}
